package tasks;

import eu.obvano.tv.views.NotificationView;

/**
 * The auto-hide task of a notification card: hides the view it was made for when it runs, so the
 * same instance can be posted and removed again.
 */
public final class ViewRunnable implements Runnable {
    public final NotificationView view;

    public ViewRunnable(NotificationView view) {
        this.view = view;
    }

    @Override
    public void run() {
        this.view.hide();
    }
}
