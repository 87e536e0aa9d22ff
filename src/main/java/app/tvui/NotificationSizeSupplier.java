/*
 * A Kotlin no-argument function holding a NotificationView. For kind 0, invoke returns the
 * notification_view_width dimension in pixels, boxed as a Float. For any other kind, it returns a
 * Glide request manager bound to that view.
 */
package app.tvui;

import br.umtelecom.playtv.R;

import eu.obvano.tv.views.NotificationView;

import com.bumptech.glide.Glide;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

// Shared lambda body; kind selects which value invoke() returns.
public final class NotificationSizeSupplier extends Lambda
        implements Function0 {
    public final NotificationView notificationView;
    public final int kind;

    public NotificationSizeSupplier(NotificationView notificationView, int kind) {
        // Arity 0 matches Function0, which takes no arguments.
        super(0);
        this.kind = kind;
        switch (kind) {
            case 1:
                this.notificationView = notificationView;
                break;
            case 0:
            default:
                this.notificationView = notificationView;
        }
    }

    @Override
    public Object invoke() {
        switch (this.kind) {
            case 0:
                return (float) this.notificationView
                        .getResources()
                        .getDimensionPixelSize(R.dimen.notification_view_width);
            default:
                return Glide.with(this.notificationView);
        }
    }
}
