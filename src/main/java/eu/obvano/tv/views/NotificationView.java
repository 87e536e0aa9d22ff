/*
 * A sliding notification banner. bind fills in the image, title and subtitle, and when the banner
 * is not yet visible it fades and slides it in and schedules a runnable for 7 seconds later. hide
 * fades and slides it back out, using a listener for the end of that animation. The slide distance
 * and image loader are lazy values, and child views are looked up once and cached.
 */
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

import com.bumptech.glide.RequestManager;

import br.umtelecom.playtv.R;

import kotlin.text.StringsKt;

import java.util.HashMap;

import kotlin.LazyKt;

import app.model2.Notification;

import kotlin.Lazy;

import kotlin.jvm.internal.Intrinsics;

import tasks.ViewRunnable;

import tvui.NotificationHideListener;
import app.tvui.NotificationSizeSupplier;

public final class NotificationView extends FrameLayout {
    public HashMap _$_findViewCache;
    public final Lazy animationDx$delegate;
    public final NotificationHideListener animatorListener;
    public final Lazy glide$delegate;
    public final Runnable hideRunnable;

    public NotificationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        Intrinsics.checkNotNullParameter(context, "context");
        View.inflate(getContext(), R.layout.view_notification, this);
        LinearLayout linearLayout = (LinearLayout) _$_findCachedViewById(R.id.notificationContainer);
        Intrinsics.checkNotNullExpressionValue(linearLayout, "notificationContainer");
        // Clips the container to its outline so the contents follow the background's shape, such
        // as rounded corners.
        linearLayout.setClipToOutline(true);
        this.glide$delegate = LazyKt.lazy(new NotificationSizeSupplier(this, 1));
        this.animationDx$delegate = LazyKt.lazy(new NotificationSizeSupplier(this, 0));
        this.hideRunnable = new ViewRunnable(this);
        this.animatorListener = new NotificationHideListener(this);
    }

    private final float getAnimationDx() {
        return ((Number) this.animationDx$delegate.getValue()).floatValue();
    }

    private final RequestManager getGlide() {
        return (RequestManager) this.glide$delegate.getValue();
    }

    /**
     * Caches each view lookup by id. A null result is also stored, but because get then returns
     * null, the lookup is simply repeated on the next call.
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
        Intrinsics.checkNotNullExpressionValue(imageView, "imageViewImage");
        String str2 = notification.image;
        boolean z = false;
        // Hides the image when there is no URL or only whitespace (8 is GONE and 0 is VISIBLE).
        // The load below still runs with that value.
        imageView.setVisibility((str2 == null || StringsKt.isBlank(str2)) ? 8 : 0);
        getGlide().load(notification.image).into((ImageView) _$_findCachedViewById(R.id.imageViewImage));
        TextView textView = (TextView) _$_findCachedViewById(R.id.textViewSubtitle);
        Intrinsics.checkNotNullExpressionValue(textView, "textViewSubtitle");
        textView.setText(notification.subtitle);
        TextView textView2 = (TextView) _$_findCachedViewById(R.id.textViewTitle);
        Intrinsics.checkNotNullExpressionValue(textView2, "textViewTitle");
        textView2.setText(notification.title);
        // If the banner is already showing, only its content changes: there is no entrance
        // animation, and the delayed runnable is not rescheduled.
        if (getVisibility() == 0) {
            z = true;
        }
        if (!z) {
            // Starts transparent and offset by the slide distance, then animates to full alpha at
            // its resting position after a 200 ms delay. The listener is cleared so a hide
            // listener from an earlier hide does not fire at the end of the entrance.
            setAlpha(0.0f);
            setTranslationX(getAnimationDx());
            setVisibility(0);
            animate().setDuration(200).setInterpolator(new DecelerateInterpolator()).setListener(null).setStartDelay(200).alpha(1.0f).translationX(0.0f).start();
            // Removing any pending copy first means only one delayed run is ever queued.
            removeCallbacks(this.hideRunnable);
            postDelayed(this.hideRunnable, 7000);
        }
    }

    /**
     * Runs only while visible, and the attached listener handles what happens once the fade-out
     * ends. Removing the pending runnable prevents a second, delayed hide from firing.
     */
    public final void hide() {
        if (getVisibility() == 0) {
            animate().setDuration(200).setInterpolator(new AccelerateInterpolator()).setListener(this.animatorListener).setStartDelay(200).alpha(0.0f).translationX(getAnimationDx()).start();
            removeCallbacks(this.hideRunnable);
        }
    }
}
