/*
 * Runnable that smoothly moves a leanback HorizontalGridView's selection to a fixed position;
 * RowRestoreListener posts it so that the scroll runs after the current callback.
 */
package app.ui.bindings;

import androidx.leanback.widget.HorizontalGridView;

public final class SmoothScrollRunnable implements Runnable {
    public final HorizontalGridView view;
    public final int position;

    public SmoothScrollRunnable(HorizontalGridView view, int position) {
        this.view = view;
        this.position = position;
    }

    @Override
    public final void run() {
        view.setSelectedPositionSmooth(position);
    }
}
