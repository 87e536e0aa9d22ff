package app.ui.presenters;

import android.content.Context;
import android.content.res.Resources;
import android.view.ViewGroup;

import androidx.leanback.widget.b_2;
import androidx.leanback.widget.g0_2;
import androidx.leanback.widget.h0_2;
import androidx.leanback.widget.u_2;

import br.umtelecom.playtv.R;

import kotlin.jvm.internal.Intrinsics;

/** A row presenter that aligns its items to the browse start padding. */
public final class GridPresenter extends u_2 {
    public int paddingStart;
    public int cornerRadius;

    /**
     * Both dimensions are read once in pixels, so later configuration changes need a new
     * presenter.
     */
    public GridPresenter(Context context) {
        Intrinsics.j(context, "context");
        Resources resources = context.getResources();
        this.paddingStart = resources.getDimensionPixelSize(R.dimen.lb_browse_padding_start);
        this.cornerRadius = resources.getDimensionPixelSize(R.dimen.card_corner_radius);
    }

    @Override
    public h0_2.b_2 z() {
        h0_2.b_2 alignment = new h0_2.b_2();
        // Sets the corner radius on the object returned by z().
        alignment.a = this.cornerRadius;
        return alignment;
    }

    @Override
    public g0_2.b_2 i(ViewGroup parent) {
        u_2.e_2 viewHolder = (u_2.e_2) super.i(parent);

        b_2 gridView = viewHolder.o;
        Intrinsics.i(gridView, "viewHolder.gridView");
        // The grid is pinned to a fixed offset so focused items line up with the browse start
        // padding instead of centring.
        gridView.setWindowAlignment(0);
        b_2 gridView2 = viewHolder.o;
        Intrinsics.i(gridView2, "viewHolder.gridView");
        gridView2.setWindowAlignmentOffset(this.paddingStart);
        b_2 gridView3 = viewHolder.o;
        Intrinsics.i(gridView3, "viewHolder.gridView");
        // A 0% offset percent makes the pixel offset from the left edge the only alignment used.
        gridView3.setWindowAlignmentOffsetPercent(0.0f);
        b_2 gridView4 = viewHolder.o;
        Intrinsics.i(gridView4, "viewHolder.gridView");
        // Items align on their own start edge, so the start padding lines up with each card's left
        // side.
        gridView4.setItemAlignmentOffsetPercent(0.0f);
        return viewHolder;
    }
}
