/*
 * Row comparison rules for DiffUtil. Rows are the same item when they share runtime class and id.
 * Contents are judged by header name unless both rows are ListRows backed by ArrayObjectAdapters,
 * in which case only their item lists decide.
 */
package app.player2;

public final class HeaderAwareDiffCallback extends androidx.recyclerview.widget.DiffUtil.ItemCallback<androidx.leanback.widget.Row> {
    public static final HeaderAwareDiffCallback INSTANCE = new HeaderAwareDiffCallback();

    @Override
    public boolean areContentsTheSame(androidx.leanback.widget.Row oldItem, androidx.leanback.widget.Row newItem) {
        androidx.leanback.widget.HeaderItem oldHeader = oldItem.getHeaderItem();
        boolean check = false;
        // If either header is missing, check stays false and the row is treated as changed.
        if (oldHeader != null) {
            androidx.leanback.widget.HeaderItem newHeader = newItem.getHeaderItem();
            if (newHeader != null) {
                String oldHeaderName = (String) oldHeader.getName();
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(newHeader, "newItem.headerItem");
                check = kotlin.jvm.internal.Intrinsics.areEqual(oldHeaderName, (String) newHeader.getName());
            }
        }

        // For this pair the header result is discarded. Rows named "A" and "B" with equal item
        // lists count as the same contents; same-named rows with different items do not.
        if (oldItem instanceof androidx.leanback.widget.ListRow && newItem instanceof androidx.leanback.widget.ListRow) {
            androidx.leanback.widget.ObjectAdapter oldAdapter = ((androidx.leanback.widget.ListRow) oldItem).getAdapter();
            androidx.leanback.widget.ObjectAdapter newAdapter = ((androidx.leanback.widget.ListRow) newItem).getAdapter();
            if (oldAdapter instanceof androidx.leanback.widget.ArrayObjectAdapter && newAdapter instanceof androidx.leanback.widget.ArrayObjectAdapter) {
                check = kotlin.jvm.internal.Intrinsics.areEqual(((androidx.leanback.widget.ArrayObjectAdapter) oldAdapter).unmodifiableList(), ((androidx.leanback.widget.ArrayObjectAdapter) newAdapter).unmodifiableList());
            }
        }

        return check;
    }

    @Override
    public boolean areItemsTheSame(androidx.leanback.widget.Row oldItem, androidx.leanback.widget.Row newItem) {
        // A ListRow and another Row subclass that both have id 5 are different items, so DiffUtil
        // removes one and inserts the other rather than updating.
        return kotlin.jvm.internal.Intrinsics.areEqual(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(oldItem.getClass()), kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(newItem.getClass())) && oldItem.getId() == newItem.getId();
    }
}
