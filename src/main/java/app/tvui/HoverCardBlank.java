/*
 * A plain frame that inflates the hover_card_blank layout into itself on a transparent background.
 * It keeps the returned root, which is the frame itself, as its container view.
 */
package app.tvui;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import br.umtelecom.playtv.R;

public final class HoverCardBlank extends FrameLayout {
    public final View containerView;

    public View getContainerView() {
        return this.containerView;
    }

    public HoverCardBlank(Context context) {
        super(context);
        View view = View.inflate(context, R.layout.hover_card_blank, this);
        this.containerView = view;
        this.setBackgroundResource(android.R.color.transparent);
    }
}
