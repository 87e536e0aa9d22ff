package eu.obvano.tv.fragments;

import android.view.View;

import androidx.leanback.widget.g0_2;
import androidx.leanback.widget.u_2;

/**
 * Shows the selected row fully opaque and all other rows at half opacity.
 */
public final class DimmingRowPresenter extends u_2 {

    public DimmingRowPresenter() {
        i = false;
    }

    @Override
    public void s(g0_2.b_2 viewHolder, boolean selected) {
        super.s(viewHolder, selected);
        View view = viewHolder.a;
        if (view != null) {
            // Alpha is 1 when selected and 0.5 otherwise, set on every selection change.
            view.setAlpha(selected ? 1.0F : 0.5F);
        }
    }

    @Override
    public boolean B() {
        return false;
    }
}
