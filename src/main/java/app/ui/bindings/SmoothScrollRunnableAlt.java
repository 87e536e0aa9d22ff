/*
 * Runnable that moves a HorizontalGridView's selection to a stored position with a smooth scroll
 * when it is run, for instance after being posted to the view.
 */
package app.ui.bindings;

import androidx.leanback.widget.HorizontalGridView;

public final class SmoothScrollRunnableAlt implements Runnable {
    public final HorizontalGridView view;
    public final int position;

    public SmoothScrollRunnableAlt(HorizontalGridView view, int position) {
        this.view = view;
        this.position = position;
    }

    @Override
    public final void run() {
        view.setSelectedPositionSmooth(position);
    }
}
