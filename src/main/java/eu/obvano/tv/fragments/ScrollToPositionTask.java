/*
 * A Runnable that smoothly moves a HorizontalGridView's selection to a fixed position, so the
 * scroll can be posted to run later instead of at once.
 */
package eu.obvano.tv.fragments;

import androidx.leanback.widget.HorizontalGridView;

public final class ScrollToPositionTask implements Runnable {
    public final HorizontalGridView view;
    public final int position;

    public ScrollToPositionTask(HorizontalGridView horizontalGridView, int position) {
        this.view = horizontalGridView;
        this.position = position;
    }

    @Override // java.lang.Runnable
    public final void run() {
        this.view.setSelectedPositionSmooth(this.position);
    }
}
