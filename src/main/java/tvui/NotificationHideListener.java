package tvui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import eu.obvano.tv.views.NotificationView;

/**
 * Ends the slide-out of a notification card: once the animation finishes the card is gone from
 * the layout until the next notification shows it again.
 */
public final class NotificationHideListener extends AnimatorListenerAdapter {
    public final NotificationView view;

    public NotificationHideListener(NotificationView view) {
        this.view = view;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        this.view.setVisibility(8);
    }
}
