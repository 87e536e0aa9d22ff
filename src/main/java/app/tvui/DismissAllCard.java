/*
 * A focusable card showing the dismiss-all layout, with a dark gray background at rest that turns
 * holo_red_light while selected.
 */
package app.tvui;

import android.content.Context;
import android.view.View;

import br.umtelecom.playtv.R;

import androidx.leanback.widget.BaseCardView;

public final class DismissAllCard extends BaseCardView {
    public final View containerView;

    public View getContainerView() {
        return this.containerView;
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        this.setBackgroundResource(selected ? android.R.color.holo_red_light : R.color.darkGray);
    }

    public DismissAllCard(Context context) {
        super(context);
        View view = View.inflate(context, R.layout.card_notification_dismiss_all, this);
        this.containerView = view;
        this.setFocusable(true);
        // Uses the same dark gray as the unselected state, so the card looks right before any
        // selection change.
        this.setBackgroundResource(R.color.darkGray);
    }
}
