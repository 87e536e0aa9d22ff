package app.ui.bindings;

import android.content.ComponentCallbacks;
import android.content.Context;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.text.method.PasswordTransformationMethod;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import br.umtelecom.playtv.R;

import com.google.firebase.analytics.FirebaseAnalytics;

import app.device.Screen;
import app.device.SessionManager;

import eu.obvano.data.model.Profile;
import eu.obvano.tv.views.KeyInterceptFrameLayout;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Base for guided-step screens: logs a screen_view on resume, remembers the selected action by id
 * and supplies themed action styling.
 */
public abstract class BaseGuidedStepFragment extends c1.f_2 {

  public FirebaseAnalytics analytics;

  public Long selectedItemId;

  /**
   * The session manager is resolved from Koin lazily and only once, under synchronization, the
   * first time a screen view is logged.
   */
  @NotNull
  public final nc.c_2 profileStore$delegate = z9.a_2.p(kotlin.a_2.SYNCHRONIZED, new xc.a_2() {
    @Override
    public Object b() {
      ComponentCallbacks callbacks = BaseGuidedStepFragment.this;
      return eu.obvano.tv.player.PlayerFlows.getKoin(callbacks).a(yc.o_2.a(SessionManager.class), null, null);
    }
  });

  /**
   * Looks up the remembered action by id rather than by position, so focus returns to the same
   * item even if the action list was rebuilt in a different order.
   */
  public final Runnable restoreFocusRunnable = new Runnable() {
    @Override
    public final void run() {
      j1.l_2 action;
      if(BaseGuidedStepFragment.this.selectedItemId != null) {
        long itemId = BaseGuidedStepFragment.this.selectedItemId.longValue();
        BaseGuidedStepFragment fragment = BaseGuidedStepFragment.this;
        // Find the position of the action with the remembered id
        int position = -1;
        if(fragment.i != null) {
          for(int index = 0; index < fragment.i.size(); index++) {
            if(fragment.i.get(index).a == itemId) {
              position = index;
              break;
            }
          }
        }
        // An id that no longer matches any action leaves focus untouched.
        action = position >= 0 ? fragment.i.get(position) : null;
        if(action != null) {
          int i = BaseGuidedStepFragment.this.i.indexOf(action);
          if(i >= 0) {
            BaseGuidedStepFragment.this.W0(i);
            // The view holder can be null when the row is not laid out yet; then only the
            // selection moves and no view takes focus.
            RecyclerView.a0_2 viewHolder = BaseGuidedStepFragment.this.c.b_4.I(i, false);
            View view = null;
            if(viewHolder != null) {
              view = viewHolder.a_5;
            }
            if(view != null) {
              view.requestFocus();
            }
          }
        }
      }
    }
  };

  public final String screenClass = this.getClass().getSimpleName();

  public final boolean trackScreens = true;

  @NotNull
  @Override
  public androidx.leanback.widget.m_2 P0() {
    return (androidx.leanback.widget.m_2)new ThemedActionsStylist((Context)this.y0());
  }

  @Override
  public void T(Bundle bundle) {
    super.T(bundle);
    this.analytics = m8.a_2.a(q9.a_2.a);
  }

  @Override
  public void d(@Nullable j1.l_2 action) {
    Object obj = null;
    if(action != null) {
      obj = action.a;
    }
    // A null action clears the remembered id, so restoring focus then does nothing.
    this.selectedItemId = (Long)obj;
  }

  @Override
  public void d0() {
    super.d0();
    if(this.trackScreens) {
      FirebaseAnalytics firebaseAnalytics = this.analytics;
      if(firebaseAnalytics != null) {
        // screen_name comes from the subclass's getScreenInfo, so subclasses must return it
        // without depending on state set up later than resume.
        t9.d_2 params = new t9.d_2(14);
        params.O("screen_name", this.getScreenInfo().title);
        params.O("screen_class", this.screenClass);
        SessionManager sessionManager = (SessionManager)this.profileStore$delegate.getValue();
        Profile profile = sessionManager.profile;
        // profiles_id is sent only when a profile is signed in.
        if(profile != null) {
          long longValue = Long.valueOf(profile.getId()).longValue();
          params.N("profiles_id", longValue);
        }
        firebaseAnalytics.logEvent("screen_view", (Bundle)params.b);
      }
      else {
        // Analytics is assigned in T; reaching here without it throws.
        q3.e_2.r("analytics");
        throw null;
      }
    }
  }

  @Override
  public void g0() {
    super.g0();
    if(this.mView != null) {
      // Drops any pending focus restore so it cannot run against a view that is being torn down.
      this.mView.removeCallbacks(this.restoreFocusRunnable);
    }
  }

  @Override
  public int U0() {
    return R.style.BaseGuidedStep2;
  }

  @Override
  public void W() {
    super.W();
    this.onContentReady();
  }

  @NotNull
  public abstract Screen getScreenInfo();

  public void onContentReady() {
  }

  public static class ThemedActionsStylist extends androidx.leanback.widget.m_2 {
    public final Context context;

    public final nc.c_2 focusListener$delegate;

    public ThemedActionsStylist(@NotNull Context context) {
      super();
      this.context = context;
      this.focusListener$delegate = z9.a_2.q(FocusListenerProvider.INSTANCE);
    }

    /**
     * Check sign and text colours are inverted on the selected row so they stay readable against
     * the highlight.
     */
    @Override
    public void g(@Nullable androidx.leanback.widget.m_2.e_2 vh, boolean selected) {
      int color = R.color.background;
      if(vh != null) {
        ImageView checkSign = vh.z;
        if(checkSign != null) {
          checkSign.setImageTintList(ColorStateList.valueOf(e0.b_2.b(this.context, (selected ? R.color.background : R.color.lb_tv_white))));
        }
      }
      if(vh != null) {
        TextView primaryTextView = vh.w;
        if(primaryTextView != null) {
          // Text also keeps the dark colour on rows where vh.z() is true, not only on the selected
          // row.
          primaryTextView.setTextColor(e0.b_2.b(this.context, (!selected && !vh.z() ? R.color.lb_tv_white : R.color.background)));
        }
      }
      if(vh != null) {
        TextView secondaryTextView = vh.v;
        if(secondaryTextView != null) {
          secondaryTextView.setTextColor(e0.b_2.b(this.context, (!selected && !vh.z() ? R.color.lb_tv_white : color)));
        }
      }
    }

    @Override
    public void h(@NotNull androidx.leanback.widget.m_2.e_2 vh, @NotNull j1.l_2 action) {
      super.h(vh, action);
      TextView descriptionEditText = vh.v;
      if(descriptionEditText != null) {
        // Flag 128 in action.j masks the description as a password; without the flag the
        // transformation is cleared, so recycled views do not keep a mask.
        descriptionEditText.setTransformationMethod(((action.j & 128) == 128 ? new PasswordTransformationMethod() : null));
      }
    }

    @NotNull
    @Override
    public View i(@NotNull LayoutInflater inflater, @NotNull ViewGroup container) {
      View view = super.i(inflater, container);
      KeyInterceptFrameLayout keyInterceptFrameLayout = (KeyInterceptFrameLayout)view.findViewById(R.id.guidedactions_root);
      TabKeyListener tabKeyListener = TabKeyListener.INSTANCE;
      // Intercepts Tab so it cannot move focus out of the actions list.
      keyInterceptFrameLayout.setOnKeyInterceptListener((View.OnKeyListener)tabKeyListener);
      return view;
    }

    @NotNull
    @Override
    public androidx.leanback.widget.m_2.e_2 j(@NotNull ViewGroup parent) {
      androidx.leanback.widget.m_2.e_2 actionViewHolder = super.j(parent);
      EditText descriptionEditText = actionViewHolder.y();
      if(descriptionEditText != null) {
        // The editable description gets a shared listener that puts the cursor at the end when it
        // gains focus.
        descriptionEditText.setOnFocusChangeListener(((View.OnFocusChangeListener)this.focusListener$delegate.getValue()));
      }
      return actionViewHolder;
    }

    @Override
    public void l(@NotNull androidx.leanback.widget.m_2.e_2 vh, boolean focused, boolean isInEditing) {
      super.l(vh, focused, isInEditing);
      TextView textView = vh.w;
      int i = R.color.background;
      if(textView != null) {
        textView.setTextColor(e0.b_2.b(this.context, (focused ? R.color.background : R.color.lb_tv_white)));
      }
      TextView textView2 = vh.v;
      if(textView2 != null) {
        if(!focused) {
          i = R.color.lb_tv_white;
        }
        textView2.setTextColor(e0.b_2.b(this.context, i));
      }
    }

    @Override
    public int n() {
      return R.layout.guided_actions;
    }

    public static final class TabKeyListener implements View.OnKeyListener {

      @NotNull
      public static final TabKeyListener INSTANCE = new TabKeyListener();

      @Override
      public final boolean onKey(View v, int keyCode, KeyEvent event) {
        // 61 is KeyEvent.KEYCODE_TAB
        return keyCode == 61;
      }
    }

    public static final class FocusListenerProvider extends yc.i_2 implements xc.a_2 {

      @NotNull
      public static final FocusListenerProvider INSTANCE = new FocusListenerProvider();

      public FocusListenerProvider() {
        super(0);
      }

      @Override
      public Object b() {
        return CursorToEndFocusListener.INSTANCE;
      }
    }
  }
}
