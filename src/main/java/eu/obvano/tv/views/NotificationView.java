package eu.obvano.tv.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import a3.f_2;

import br.umtelecom.playtv.R;

import app.regex.h_2;

import java.util.HashMap;

import messages.ErrorMessages;

import app.model2.Notification;

import nc.c_2;

import q3.e_2;

import tasks.ViewRunnable;

import tvui.NotificationHideListener;
import app.tvui.NotificationSizeSupplier;

/**
 * Sliding notification card that fades in from the side, auto-hides after a delay, and slides back
 * out.
 */
public final class NotificationView extends FrameLayout {
    public HashMap _$_findViewCache;
    public final c_2 animationDx$delegate;
    public final NotificationHideListener animatorListener;
    public final c_2 glide$delegate;
    public final Runnable hideRunnable;

    public NotificationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        e_2.j(context, "context");
        View.inflate(getContext(), R.layout.view_notification, this);
        LinearLayout linearLayout = (LinearLayout) _$_findCachedViewById(R.id.notificationContainer);
        e_2.i(linearLayout, "notificationContainer");
        // Clips children to the container outline so images follow its rounded shape.
        linearLayout.setClipToOutline(true);
        // Image loader and slide distance are resolved lazily, on first use.
        this.glide$delegate = ErrorMessages.lazyOf(new NotificationSizeSupplier(this, 1));
        this.animationDx$delegate = ErrorMessages.lazyOf(new NotificationSizeSupplier(this, 0));
        this.hideRunnable = new ViewRunnable(this);
        this.animatorListener = new NotificationHideListener(this);
    }

    private final float getAnimationDx() {
        return ((Number) this.animationDx$delegate.getValue()).floatValue();
    }

    private final f_2 getGlide() {
        return (f_2) this.glide$delegate.getValue();
    }

    /**
     * Memoises view lookups by id; a missing id is cached as null and looked up again next time.
     */
    public View _$_findCachedViewById(int i) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        View view = (View) this._$_findViewCache.get(i);
        if (view == null) {
            view = findViewById(i);
            this._$_findViewCache.put(i, view);
        }
        return view;
    }

    public final void bind(Notification notification) {
        ImageView imageView = (ImageView) _$_findCachedViewById(R.id.imageViewImage);
        e_2.i(imageView, "imageViewImage");
        String str2 = notification.image;
        boolean z = false;
        // A null or blank image URL hides the image view.
        imageView.setVisibility((str2 == null || h_2.M(str2)) ? 8 : 0);
        getGlide().n(notification.image).B((ImageView) _$_findCachedViewById(R.id.imageViewImage));
        TextView textView = (TextView) _$_findCachedViewById(R.id.textViewSubtitle);
        e_2.i(textView, "textViewSubtitle");
        textView.setText(notification.subtitle);
        TextView textView2 = (TextView) _$_findCachedViewById(R.id.textViewTitle);
        e_2.i(textView2, "textViewTitle");
        textView2.setText(notification.title);
        // While already shown, content is replaced in place with no re-animation and no reset of
        // the hide timer.
        if (getVisibility() == 0) {
            z = true;
        }
        if (!z) {
            setAlpha(0.0f);
            setTranslationX(getAnimationDx());
            setVisibility(0);
            // Listener is cleared so an earlier hide listener cannot set the view to GONE after
            // this fade-in.
            animate().setDuration(200).setInterpolator(new DecelerateInterpolator()).setListener(null).setStartDelay(200).alpha(1.0f).translationX(0.0f).start();
            // Removing first avoids stacking several pending hide runnables.
            removeCallbacks(this.hideRunnable);
            // Auto-hide fires 7 seconds after the notification is shown.
            postDelayed(this.hideRunnable, 7000);
        }
    }

    public final void hide() {
        if (getVisibility() == 0) {
            // The hide listener hides the view once this slide-out finishes.
            animate().setDuration(200).setInterpolator(new AccelerateInterpolator()).setListener(this.animatorListener).setStartDelay(200).alpha(0.0f).translationX(getAnimationDx()).start();
            // Cancels the pending auto-hide, since hiding has already started.
            removeCallbacks(this.hideRunnable);
        }
    }
}
