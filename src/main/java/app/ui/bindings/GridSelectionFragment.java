/*
 * Moves the selection of a vertical grid from code. applySelectedPosition writes the selected
 * position that VerticalGridSupportFragment keeps privately, and if the grid view already has an
 * adapter it also selects that position on the live grid. Subclasses override onStopHook, which
 * runs after the view is torn down.
 */
package app.ui.bindings;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;
import androidx.leanback.app.VerticalGridSupportFragment;

import eu.obvano.tv.player.PlayerFlows;

import java.lang.reflect.Field;

public abstract class GridSelectionFragment extends VerticalGridSupportFragment {
    public void onStopHook() {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        onStopHook();
    }

    public final void applySelectedPosition(int position) {
        try {
            // The grid fragment keeps these fields private, so they are reached by reflection.
            Field selectedPositionField = VerticalGridSupportFragment.class.getDeclaredField("mSelectedPosition");
            selectedPositionField.setAccessible(true);
            // The stored field is updated even when no view holder or adapter exists yet; only the
            // live grid update below depends on them.
            selectedPositionField.setInt(this, position);
            PlayerFlows.validate(true, "target object must not be null");
            Class type = getClass();
            Field gridViewHolderField = VerticalGridSupportFragment.class.getDeclaredField("mGridViewHolder");
            PlayerFlows.validate(gridViewHolderField != null, "Cannot locate field %s on %s", "mGridViewHolder", type);
            PlayerFlows.validate(gridViewHolderField != null, "The field must not be null");
            gridViewHolderField.setAccessible(true);
            Object value = gridViewHolderField.get(this);
            androidx.leanback.widget.VerticalGridPresenter.ViewHolder viewHolder = null;
            // Any other value, including null before the view exists, leaves viewHolder null and
            // skips the live update.
            if (value instanceof androidx.leanback.widget.VerticalGridPresenter.ViewHolder) {
                viewHolder = (androidx.leanback.widget.VerticalGridPresenter.ViewHolder) value;
            }
            if (viewHolder != null) {
                RecyclerView gridView = viewHolder.getGridView();
                Intrinsics.checkNotNullExpressionValue(gridView, "gridViewHolder.gridView");
                if (gridView.getAdapter() != null) {
                    androidx.leanback.widget.VerticalGridView layoutManager = viewHolder.getGridView();
                    Intrinsics.checkNotNullExpressionValue(layoutManager, "gridViewHolder.gridView");
                    layoutManager.setSelectedPosition(position);
                }
            }
        } catch (Throwable thrown) {
            // Reflection failures such as NoSuchFieldException or IllegalAccessException propagate
            // unchanged, without being wrapped.
            throw rethrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original throwable is thrown as it is; the
        // RuntimeException return type only lets callers write throw rethrow(...).
        throw (T) thrown;
    }
}
