package app.ui.bindings;

import androidx.recyclerview.widget.RecyclerView;

import app.checks.Intrinsics;
import app.fields.AndroidExt;
import app.leanback.GridFragmentBase;
import app.members.MemberAccess;

import eu.obvano.tv.player.PlayerFlows;

import java.lang.reflect.Field;

/**
 * Grid fragment that can force its selected position, updating the stored value and the live grid.
 */
public abstract class GridSelectionFragment extends GridFragmentBase {
    public void onStopHook() {
    }

    @Override
    public void W() {
        super.W();
        onStopHook();
    }

    public final void applySelectedPosition(int position) {
        try {
            // The grid fragment keeps these fields private, so they are reached by reflection.
            AndroidExt.writeField(this, "mSelectedPosition", position, true);
            PlayerFlows.validate(true, "target object must not be null");
            Class type = getClass();
            Field gridViewHolderField = AndroidExt.getField(type, "mGridViewHolder", true);
            PlayerFlows.validate(gridViewHolderField != null, "Cannot locate field %s on %s", "mGridViewHolder", type);
            PlayerFlows.validate(gridViewHolderField != null, "The field must not be null");
            MemberAccess.makeAccessible(gridViewHolderField);
            Object value = gridViewHolderField.get(this);
            androidx.leanback.widget.o0_2.b_2 viewHolder = null;
            if (value instanceof androidx.leanback.widget.o0_2.b_2) {
                viewHolder = (androidx.leanback.widget.o0_2.b_2) value;
            }
            if (viewHolder != null) {
                RecyclerView gridView = viewHolder.c;
                Intrinsics.checkValue(gridView, "gridViewHolder.gridView");
                // The live grid is updated only once it has an adapter; otherwise the stored field
                // alone takes effect.
                if (gridView.getAdapter() != null) {
                    androidx.leanback.widget.b_2 layoutManager = viewHolder.c;
                    Intrinsics.checkValue(layoutManager, "gridViewHolder.gridView");
                    layoutManager.setSelectedPosition(position);
                }
            }
        } catch (Throwable thrown) {
            // Any failure, including checked reflection exceptions, is rethrown unchanged.
            throw rethrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
