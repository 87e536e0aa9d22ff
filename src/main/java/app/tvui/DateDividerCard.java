/*
 * A leanback card that inflates the card_notification_date_divider layout on a transparent
 * background. It refuses clicks and focus, including in touch mode, so it can never be selected or
 * focused.
 */
package app.tvui;

import android.content.Context;
import android.view.View;

import br.umtelecom.playtv.R;

import androidx.leanback.widget.BaseCardView;

import java.util.HashMap;

public final class DateDividerCard extends BaseCardView {
    public final View containerView;
    public HashMap viewCache;

    public View getContainerView() {
        return this.containerView;
    }

    public DateDividerCard(Context context) {
        super(context);
        View view = View.inflate(context, R.layout.card_notification_date_divider, this);
        this.containerView = view;
        this.setBackgroundResource(android.R.color.transparent);
        this.setClickable(false);
        this.setFocusable(false);
        this.setFocusableInTouchMode(false);
    }
}
