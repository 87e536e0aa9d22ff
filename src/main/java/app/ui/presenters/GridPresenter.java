/*
 * Configures leanback list rows so the focused card lines up with the browse start padding instead
 * of the row's default alignment, and gives card shadows a rounded corner. Both pixel sizes are
 * read once from resources in the constructor and applied to every row holder and shadow option
 * created later.
 */
package app.ui.presenters;

import android.content.Context;
import android.content.res.Resources;
import android.view.ViewGroup;

import androidx.leanback.widget.HorizontalGridView;
import androidx.leanback.widget.RowPresenter;
import androidx.leanback.widget.ShadowOverlayHelper;
import androidx.leanback.widget.ListRowPresenter;

import br.umtelecom.playtv.R;

import kotlin.jvm.internal.Intrinsics;

/** A row presenter that aligns its items to the browse start padding. */
public final class GridPresenter extends ListRowPresenter {
    public int paddingStart;
    public int cornerRadius;

    public GridPresenter(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        Resources resources = context.getResources();
        this.paddingStart = resources.getDimensionPixelSize(R.dimen.lb_browse_padding_start);
        this.cornerRadius = resources.getDimensionPixelSize(R.dimen.card_corner_radius);
    }

    @Override
    public ShadowOverlayHelper.Options createShadowOverlayOptions() {
        ShadowOverlayHelper.Options alignment = new ShadowOverlayHelper.Options();
        alignment.roundedCornerRadius(this.cornerRadius);
        return alignment;
    }

    @Override
    public RowPresenter.ViewHolder createRowViewHolder(ViewGroup parent) {
        // The superclass builds the row and its HorizontalGridView, and only that grid's alignment
        // is changed afterwards.
        ListRowPresenter.ViewHolder viewHolder = (ListRowPresenter.ViewHolder) super.createRowViewHolder(parent);

        HorizontalGridView gridView = viewHolder.getGridView();
        Intrinsics.checkNotNullExpressionValue(gridView, "viewHolder.gridView");
        gridView.setWindowAlignment(0);
        HorizontalGridView gridView2 = viewHolder.getGridView();
        Intrinsics.checkNotNullExpressionValue(gridView2, "viewHolder.gridView");
        // With the window offset percent and the item offset percent both at 0, the focused item's
        // start edge is placed paddingStart pixels from the grid's start. A 48 px padding puts it
        // 48 px in.
        gridView2.setWindowAlignmentOffset(this.paddingStart);
        HorizontalGridView gridView3 = viewHolder.getGridView();
        Intrinsics.checkNotNullExpressionValue(gridView3, "viewHolder.gridView");
        gridView3.setWindowAlignmentOffsetPercent(0.0f);
        HorizontalGridView gridView4 = viewHolder.getGridView();
        Intrinsics.checkNotNullExpressionValue(gridView4, "viewHolder.gridView");
        gridView4.setItemAlignmentOffsetPercent(0.0f);
        return viewHolder;
    }
}
