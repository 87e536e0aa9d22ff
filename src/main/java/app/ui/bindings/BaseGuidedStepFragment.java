/*
 * Base class for Leanback guided-step screens that adds screen-view analytics, focus memory and a
 * themed action list. onCreate gets the FirebaseAnalytics instance. Each onResume then logs a
 * screen_view event with the subclass's screen title, its runtime class name and, when the session
 * has a profile, that profile's id. onGuidedActionFocused records the focused action's id, which
 * restoreFocusRunnable uses to reselect that action and focus it; onStop cancels any posted run of
 * that runnable. Actions are drawn by ThemedActionsStylist, which recolors text and checkmarks on
 * focus and editing, masks password-type titles and reports Tab keys as handled.
 */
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

public abstract class BaseGuidedStepFragment extends androidx.leanback.app.GuidedStepSupportFragment {

  /**
   * Assigned in onCreate. If it is still null when onResume runs, onResume throws an
   * uninitialized-property exception instead of skipping the event.
   */
  public FirebaseAnalytics analytics;

  /**
   * Boxed so that null can mean no remembered action; a focus callback with a null action resets
   * it to null.
   */
  public Long selectedItemId;

  @NotNull
  public final kotlin.Lazy profileStore$delegate = kotlin.LazyKt.lazy(kotlin.LazyThreadSafetyMode.SYNCHRONIZED, new kotlin.jvm.functions.Function0() {
    @Override
    public Object invoke() {
      ComponentCallbacks callbacks = BaseGuidedStepFragment.this;
      return eu.obvano.tv.player.PlayerFlows.getKoin(callbacks).get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(SessionManager.class), null, null);
    }
  });

  /**
   * Finds the remembered id in getActions() by linear scan, selects that position and asks its
   * item view for focus. It does nothing if no id is remembered, the action list is null or no
   * action has that id.
   */
  public final Runnable restoreFocusRunnable = new Runnable() {
    @Override
    public final void run() {
      androidx.leanback.widget.GuidedAction action;
      if(BaseGuidedStepFragment.this.selectedItemId != null) {
        long itemId = BaseGuidedStepFragment.this.selectedItemId.longValue();
        BaseGuidedStepFragment fragment = BaseGuidedStepFragment.this;
        // Find the position of the action with the remembered id
        int position = -1;
        if(fragment.getActions() != null) {
          for(int index = 0; index < fragment.getActions().size(); index++) {
            if(fragment.getActions().get(index).getId() == itemId) {
              position = index;
              break;
            }
          }
        }
        action = position >= 0 ? fragment.getActions().get(position) : null;
        if(action != null) {
          int i = BaseGuidedStepFragment.this.getActions().indexOf(action);
          if(i >= 0) {
            BaseGuidedStepFragment.this.setSelectedActionPosition(i);
            // findViewHolderForLayoutPosition returns null when no view is bound at that position,
            // so in that case only the selection changes and no focus request is made.
            RecyclerView.ViewHolder viewHolder = BaseGuidedStepFragment.this.getGuidedActionsStylist().getActionsGridView().findViewHolderForLayoutPosition(i);
            View view = null;
            if(viewHolder != null) {
              view = viewHolder.itemView;
            }
            if(view != null) {
              view.requestFocus();
            }
          }
        }
      }
    }
  };

  /**
   * getClass() gives the runtime class, so each subclass reports its own simple name rather than
   * BaseGuidedStepFragment.
   */
  public final String screenClass = this.getClass().getSimpleName();

  public final boolean trackScreens = true;

  @NotNull
  @Override
  public androidx.leanback.widget.GuidedActionsStylist onCreateActionsStylist() {
    // The stylist's constructor accepts a null context; onCreateView later replaces it with the
    // inflated view's context.
    return (androidx.leanback.widget.GuidedActionsStylist)new ThemedActionsStylist((Context)this.getContext());
  }

  @Override
  public void onCreate(Bundle bundle) {
    super.onCreate(bundle);
    // Built from the default FirebaseApp's application context, so the instance is not tied to
    // this fragment's activity.
    this.analytics = FirebaseAnalytics.getInstance(com.google.firebase.FirebaseApp.getInstance().getApplicationContext());
  }

  @Override
  public void onGuidedActionFocused(@Nullable androidx.leanback.widget.GuidedAction action) {
    Object obj = null;
    if(action != null) {
      obj = action.getId();
    }
    // A null action stores null, so a later restoreFocusRunnable run does nothing.
    this.selectedItemId = (Long)obj;
  }

  @Override
  public void onResume() {
    super.onResume();
    // trackScreens is a final true constant, so this branch always runs.
    if(this.trackScreens) {
      FirebaseAnalytics firebaseAnalytics = this.analytics;
      if(firebaseAnalytics != null) {
        Bundle params = new Bundle();
        params.putString("screen_name", this.getScreenInfo().getTitle());
        params.putString("screen_class", this.screenClass);
        SessionManager sessionManager = (SessionManager)this.profileStore$delegate.getValue();
        Profile profile = sessionManager.profile;
        if(profile != null) {
          // The profile id is boxed and then unboxed into the long "profiles_id" param. The key is
          // left out entirely when the session has no profile.
          long longValue = Long.valueOf(profile.getId()).longValue();
          params.putLong("profiles_id", longValue);
        }
        firebaseAnalytics.logEvent("screen_view", params);
      }
      else {
        // Throws Kotlin's UninitializedPropertyAccessException, so the following throw is never
        // reached.
        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("analytics");
        throw null;
      }
    }
  }

  @Override
  public void onStop() {
    super.onStop();
    if(this.getView() != null) {
      // Drops any queued run of the restore runnable so it cannot change selection or focus after
      // the fragment stops. This is skipped when there is no view.
      this.getView().removeCallbacks(this.restoreFocusRunnable);
    }
  }

  @Override
  public int onProvideTheme() {
    return R.style.BaseGuidedStep2;
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // Calls the subclass hook after the base class has torn down the view; the default hook body
    // is empty.
    this.onContentReady();
  }

  /**
   * Subclasses supply the Screen whose title becomes the logged screen_name.
   */
  @NotNull
  public abstract Screen getScreenInfo();

  public void onContentReady() {
  }

  public static class ThemedActionsStylist extends androidx.leanback.widget.GuidedActionsStylist {
    /** The fragment's context; the stylist is made in the fragment's constructor, before it has one, so the views' context replaces it. */
    public Context context;

    /**
     * Resolved lazily through FocusListenerProvider, so every view holder gets the same
     * CursorToEndFocusListener.
     */
    public final kotlin.Lazy focusListener$delegate;

    public ThemedActionsStylist(@Nullable Context context) {
      super();
      this.context = context;
      this.focusListener$delegate = kotlin.LazyKt.lazy(FocusListenerProvider.INSTANCE);
    }

    @Override
    public void onAnimateItemFocused(@Nullable androidx.leanback.widget.GuidedActionsStylist.ViewHolder vh, boolean selected) {
      // The checkmark is tinted with the background color when selected and white otherwise.
      // Description and title text are white only when the item is neither selected nor being
      // edited, otherwise background. For example, selected=false while editing gives
      // background-colored text but a white checkmark.
      int color = R.color.background;
      if(vh != null) {
        ImageView checkSign = vh.getCheckmarkView();
        if(checkSign != null) {
          checkSign.setImageTintList(ColorStateList.valueOf(androidx.core.content.ContextCompat.getColor(this.context, (selected ? R.color.background : R.color.lb_tv_white))));
        }
      }
      if(vh != null) {
        TextView primaryTextView = vh.getDescriptionView();
        if(primaryTextView != null) {
          primaryTextView.setTextColor(androidx.core.content.ContextCompat.getColor(this.context, (!selected && !vh.isInEditing() ? R.color.lb_tv_white : R.color.background)));
        }
      }
      if(vh != null) {
        TextView secondaryTextView = vh.getTitleView();
        if(secondaryTextView != null) {
          secondaryTextView.setTextColor(androidx.core.content.ContextCompat.getColor(this.context, (!selected && !vh.isInEditing() ? R.color.lb_tv_white : color)));
        }
      }
    }

    @Override
    public void onBindViewHolder(@NotNull androidx.leanback.widget.GuidedActionsStylist.ViewHolder vh, @NotNull androidx.leanback.widget.GuidedAction action) {
      super.onBindViewHolder(vh, action);
      TextView descriptionEditText = vh.getTitleView();
      if(descriptionEditText != null) {
        // Masks the title with password dots when bit 128 of the input type is set: 129 & 128 =
        // 128 is masked, while 1 & 128 = 0 is cleared. Clearing matters because view holders are
        // rebound to different actions.
        descriptionEditText.setTransformationMethod(((action.getInputType() & 128) == 128 ? new PasswordTransformationMethod() : null));
      }
    }

    @NotNull
    @Override
    public View onCreateView(@NotNull LayoutInflater inflater, @NotNull ViewGroup container) {
      View view = super.onCreateView(inflater, container);
      // Later ContextCompat.getColor calls use this inflated view's themed context.
      this.context = view.getContext();
      // The cast requires guidedactions_root in the guided_actions layout to be a
      // KeyInterceptFrameLayout.
      KeyInterceptFrameLayout keyInterceptFrameLayout = (KeyInterceptFrameLayout)view.findViewById(R.id.guidedactions_root);
      TabKeyListener tabKeyListener = TabKeyListener.INSTANCE;
      keyInterceptFrameLayout.setOnKeyInterceptListener((View.OnKeyListener)tabKeyListener);
      return view;
    }

    @NotNull
    @Override
    public androidx.leanback.widget.GuidedActionsStylist.ViewHolder onCreateViewHolder(@NotNull ViewGroup parent) {
      androidx.leanback.widget.GuidedActionsStylist.ViewHolder actionViewHolder = super.onCreateViewHolder(parent);
      // When the holder has an editable title, that view gets the shared listener, so focusing it
      // puts the caret after the existing text.
      EditText descriptionEditText = actionViewHolder.getEditableTitleView();
      if(descriptionEditText != null) {
        descriptionEditText.setOnFocusChangeListener(((View.OnFocusChangeListener)this.focusListener$delegate.getValue()));
      }
      return actionViewHolder;
    }

    @Override
    public void onEditingModeChange(@NotNull androidx.leanback.widget.GuidedActionsStylist.ViewHolder vh, boolean focused, boolean isInEditing) {
      super.onEditingModeChange(vh, focused, isInEditing);
      TextView textView = vh.getDescriptionView();
      int i = R.color.background;
      if(textView != null) {
        // Both views use the background color while focused and white otherwise; unlike
        // onAnimateItemFocused, the editing state is not considered here.
        textView.setTextColor(androidx.core.content.ContextCompat.getColor(this.context, (focused ? R.color.background : R.color.lb_tv_white)));
      }
      TextView textView2 = vh.getTitleView();
      if(textView2 != null) {
        if(!focused) {
          i = R.color.lb_tv_white;
        }
        textView2.setTextColor(androidx.core.content.ContextCompat.getColor(this.context, i));
      }
    }

    @Override
    public int onProvideLayoutId() {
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

    /**
     * Serves as the Function0 for the stylist's lazy and returns the single shared listener
     * instance.
     */
    public static final class FocusListenerProvider extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {

      @NotNull
      public static final FocusListenerProvider INSTANCE = new FocusListenerProvider();

      public FocusListenerProvider() {
        super(0);
      }

      @Override
      public Object invoke() {
        return CursorToEndFocusListener.INSTANCE;
      }
    }
  }
}
