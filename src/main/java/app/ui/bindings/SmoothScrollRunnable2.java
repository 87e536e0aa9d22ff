/*
 * A Runnable that moves a HorizontalGridView's selection to a fixed position with smooth scrolling
 * when run.
 */
package app.ui.bindings;

import androidx.leanback.widget.HorizontalGridView;

public final class SmoothScrollRunnable2 implements Runnable {
	public final HorizontalGridView $view;

	public final int $position;

	public SmoothScrollRunnable2(HorizontalGridView view, int position) {
		this.$view = view;
		this.$position = position;
	}

	@Override
	public final void run() {
		this.$view.setSelectedPositionSmooth(this.$position);
	}
}
