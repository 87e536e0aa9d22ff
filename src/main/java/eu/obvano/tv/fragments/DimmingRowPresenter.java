/*
 * List-row presenter that dims a row to half opacity when it loses selection and restores full
 * opacity when it is selected. Leanback's select effect and default shadow are turned off; the
 * default list select effect is left in place.
 */
package eu.obvano.tv.fragments;

import android.view.View;

import androidx.leanback.widget.ListRowPresenter;
import androidx.leanback.widget.RowPresenter;

public final class DimmingRowPresenter extends ListRowPresenter {

    public DimmingRowPresenter() {
        setSelectEffectEnabled(false);
    }

    @Override
    protected void onRowViewSelected(RowPresenter.ViewHolder viewHolder, boolean selected) {
        // Alpha is set after super, so it is the last change applied for this selection state.
        super.onRowViewSelected(viewHolder, selected);
        View view = viewHolder.view;
        if (view != null) {
            view.setAlpha(selected ? 1.0F : 0.5F);
        }
    }

    @Override
    public boolean isUsingDefaultShadow() {
        return false;
    }
}
