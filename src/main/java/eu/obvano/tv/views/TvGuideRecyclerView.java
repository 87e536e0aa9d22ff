/*
 * Shows a TV programme guide as a grid stored in one flat RecyclerView adapter list.
 * TvGuideAdapter defines the rows: row 0 is a time header, rows 1 and 2 hold one cell each, and
 * each later row is one day with an extra cell at item 0 ahead of its programs. getFlatPosition
 * and getIndexPath convert between (row, item) and the row-major flat position RecyclerView uses.
 * The focus and scroll helpers turn a day index and the adapter's current-program estimate into a
 * cell. ItemDecoration spaces cells by row, and LayoutManager subclasses read the grid shape
 * through the view they are attached to.
 */
package eu.obvano.tv.views;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public class TvGuideRecyclerView extends RecyclerView {

    public TvGuideRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Ignores the direction and returns the first focusable child in child order; the default
     * search runs only when no child is focusable.
     */
    @Override
    public View focusSearch(int direction) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.isFocusable()) {
                return child;
            }
        }
        return super.focusSearch(direction);
    }

    public void focusCell(int row, int item) {
        if (getAdapter() == null) return;

        // Row is clamped to [3, rowCount - 1] and item to [1, itemTotal - 1], keeping the target
        // off header rows and off each day's item 0. Math.max is applied last, so with no days
        // (rowCount 3) the row still becomes 3. Example: with 5 days rowCount is 8, so row 10
        // becomes 7.
        int boundedRow = Math.max(3, Math.min(row, getAdapter().getRowCount() - 1));
        int itemTotal = getAdapter().getItemCountInRow(row);
        int boundedItem = Math.max(1, Math.min(item, itemTotal - 1));

        // Cells are matched by the row and item stored in each child's LayoutParams, and every
        // matching child is asked for focus. A cell that is not currently laid out as a child is
        // not focused.
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            LayoutParams rlp = (LayoutParams) child.getLayoutParams();
            if (rlp.row == boundedRow && rlp.item == boundedItem) {
                child.requestFocus();
            }
        }
    }

    @Override
    public void setAdapter(Adapter adapter) {
        // Only TvGuideAdapter, or null, is accepted, which keeps the cast in getAdapter from
        // failing.
        if (adapter != null && !(adapter instanceof TvGuideAdapter)) {
            throw new IllegalArgumentException("Adapter is not TvGuideRecyclerView.Adapter");
        }
        super.setAdapter(adapter);
    }

    /**
     * Takes a day index rather than an adapter row; days outside [0, dayCount) and days with no
     * current program are ignored.
     */
    public void focusCurrentProgram(int row) {
        if (getAdapter() == null) return;
        if (row < 0) return;
        if (getAdapter().getDayCount() <= row) return;

        int item = getAdapter().getCurrentItemIndex(row);
        if (item < 0) return;

        // Day rows start after the three header rows and programs start after item 0. Example: day
        // 0 with current program 4 becomes focusCell(3, 5).
        focusCell(row + 3, item + 1);
    }

    public void scrollToCurrentProgram(int row) {
        if (getAdapter() == null) return;
        if (row < 0) return;
        if (getAdapter().getDayCount() <= row) return;

        int item = getAdapter().getCurrentItemIndex(row);
        if (item < 0) return;

        // Uses the same day-to-cell mapping as focusCurrentProgram, but scrolls rather than
        // focusing, so it also reaches cells that are not laid out yet.
        scrollToCell(row + 3, item + 1);
    }

    public void scrollToCell(int row, int item) {
        if (getAdapter() == null) return;

        int boundedRow = Math.max(3, Math.min(row, getAdapter().getRowCount() - 1));
        int itemTotal = getAdapter().getItemCountInRow(row);
        int boundedItem = Math.max(1, Math.min(item, itemTotal - 1));

        // The clamped cell is turned into its flat adapter position, which is what
        // scrollToPosition needs.
        int position = getAdapter().getFlatPosition(boundedRow, boundedItem);
        scrollToPosition(position);
    }

    @Override
    public TvGuideAdapter getAdapter() {
        return (TvGuideAdapter) super.getAdapter();
    }

    /**
     * Subclasses supply the guide's time range, day and program counts, program times and binding;
     * this class derives the grid shape and the flat position mapping from them.
     */
    public static abstract class TvGuideAdapter<VH extends ViewHolder> extends Adapter<VH> {

        @Override
        public void onBindViewHolder(VH holder, int flat) {
            // Each bind walks the rows from the top to turn the flat position back into row and
            // item.
            IndexPath indexPath = getIndexPath(flat);
            bindProgram(holder, indexPath.row, indexPath.item);
        }

        @Override
        public int getItemCount() {
            // Recomputed on each call by summing every row's count, so it reflects the current day
            // and program counts.
            int total = 0;
            for (int row = 0; row < getRowCount(); row++) {
                total += getItemCountInRow(row);
            }
            return total;
        }

        /**
         * Returns the index of the program airing now in the given day, or -1 for an out-of-range
         * day or a day with no programs. It estimates an index from how far now lies into the
         * whole guide's time range, then scans from that guess. Example: the guide spans 10 hours,
         * 5 hours have passed and there are 20 programs, so the guess is round(0.5 * 20) = 10.
         */
        public int getCurrentItemIndex(int dayIx) {
            int dayCount = getDayCount();
            if (dayIx < 0 || dayCount <= dayIx) return -1;

            // Get number of programs for day
            int programCount = getProgramCount(dayIx);
            if (programCount <= 0) return -1;

            long now = System.currentTimeMillis();

            // Find approximate index by percentage complete of the guide
            long guideStartTime = getStartTime();
            long guideEndTime = getEndTime();
            double guideCompletion = (double) (now - guideStartTime) / (guideEndTime - guideStartTime);
            // Before the guide starts the fraction is negative, and the clamp makes the guess 0.
            double guideCompletioPositive = Math.max(0, guideCompletion);

            int fromEstimating = (int) Math.round(guideCompletioPositive * programCount);

            // Find the program object boundaries
            int guessIndex = Math.min(fromEstimating, programCount - 1);  // must be bounded!
            Pair<Long, Long> guessTimes = getProgramTimes(dayIx, guessIndex);

            // When the guessed program has already ended, the forward scan returns the first later
            // program ending after now. Entries with null times are skipped, and the last program
            // is returned if none qualifies.
            if (guessTimes.second < now) {
                // Guess ended before now, so look forward.
                for (int ix = guessIndex + 1; ix < programCount; ix++) {
                    Pair<Long, Long> forwardTimes = getProgramTimes(dayIx, ix);
                    if (forwardTimes == null) continue;
                    if (forwardTimes.second > now) return Math.max(0, Math.min(ix, programCount - 1));
                }
                return programCount - 1;

            } else if (guessTimes.first > now) {
                // Guess started after now, so look backward.
                for (int ix = guessIndex - 1; ix >= 0; ix--) {
                    Pair<Long, Long> backTimes = getProgramTimes(dayIx, ix);
                    if (backTimes == null) continue;
                    if (backTimes.first < now) return Math.max(0, Math.min(ix, programCount - 1));
                }
                return 0;
            }

            // A guess whose start and end times both bracket now is kept as it is.
            return Math.max(0, Math.min(guessIndex, programCount - 1));
        }

        /**
         * Adds the item counts of every row before row, then item. Example: with a 3-hour guide,
         * row 0 has 8 cells and rows 1 and 2 have 1 each, so (3, 2) maps to 8 + 1 + 1 + 2 = 12.
         */
        public int getFlatPosition(int row, int item) {
            int pos = 0;
            for (int i = 0; i <= row; i++) {
                if (i < row) {
                    pos += getItemCountInRow(i);
                } else {
                    pos += item;
                }
            }
            return pos;
        }

        /**
         * Inverts getFlatPosition by walking the rows until the running total passes flat.
         * Example: 12 passes row 0 (ends at 8), row 1 (9) and row 2 (10), then gives row 3, item
         * 2. A position past the last row yields (-1, -1).
         */
        public IndexPath getIndexPath(int flat) {
            int positionsTraversed = 0;
            for (int row = 0; row < getRowCount(); row++) {
                int itemCountInRow = getItemCountInRow(row);
                int lowerBound = positionsTraversed;
                int upperBound = positionsTraversed + itemCountInRow;

                if (flat < upperBound) {
                    int item = flat - lowerBound;
                    return new IndexPath(row, item);
                }

                positionsTraversed += itemCountInRow;
            }

            return new IndexPath(-1, -1);
        }

        public int getItemCountInRow(int row) {
            switch (row) {
                case 0:
                    // one cell per started half hour between start and end time, plus two
                    return ((int) Math.ceil((getEndTime() - getStartTime()) / 1800000.0)) + 1 + 1;
                case 1:
                case 2:
                    return 1;
                default:
                    if (row < 3) {
                        return 0;
                    }
                    // A day row has one cell per program plus item 0, which is why program indices
                    // are shifted by 1 elsewhere.
                    return getProgramCount(row - 3) + 1;
            }
        }

        public int getRowCount() {
            // rows 0 to 2 are header rows, the day rows follow them
            return getDayCount() + 3;
        }

        public abstract long getStartTime();

        public abstract long getEndTime();

        public abstract int getProgramCount(int dayIx);

        public abstract int getDayCount();

        public abstract Pair<Long, Long> getProgramTimes(int dayIx, int programIx);

        public abstract void bindProgram(VH holder, int row, int item);
    }

    public static class LayoutParams extends RecyclerView.LayoutParams {

        /**
         * focusCell finds a cell's view by these two fields; they default to 0 until the layout
         * code assigns them.
         */
        public int row;
        public int item;

        public LayoutParams(Context c, AttributeSet attrs) {
            super(c, attrs);
        }

        public LayoutParams(int width, int height) {
            super(width, height);
        }

        public LayoutParams(MarginLayoutParams source) {
            super(source);
        }

        public LayoutParams(ViewGroup.LayoutParams source) {
            super(source);
        }

        @Override
        public String toString() {
            return new StringBuilder("LayoutParams{row=")
                    .append(row)
                    .append(", item=")
                    .append(item)
                    .append('}')
                    .toString();
        }
    }

    public static class ItemDecoration extends RecyclerView.ItemDecoration {

        /**
         * Header row 0 gets right spacing on its interior cells but not on the first or last. Rows
         * 1 and 2 get no offsets. Day rows get top spacing, and their cells from item 1 up to, but
         * not including, the last get right spacing.
         */
        @Override
        public final void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            if (parent instanceof TvGuideRecyclerView) {
                TvGuideRecyclerView erv = (TvGuideRecyclerView) parent;
                TvGuideAdapter adapter = erv.getAdapter();

                // A view without an adapter position gives -1, which maps to row 0 with item -1
                // when row 0 has cells; that matches neither branch, so the view gets no offsets.
                int position = erv.getChildAdapterPosition(view);
                if (adapter == null) return;

                IndexPath indexPath = adapter.getIndexPath(position);

                if (indexPath.row == 0 && indexPath.item > 0 && indexPath.item < adapter.getItemCountInRow(0) - 1) {
                    outRect.right = 8;
                } else if (indexPath.row >= 3) {
                    outRect.top = 16;
                    if (1 <= indexPath.item && indexPath.item < adapter.getItemCountInRow(indexPath.row) - 1) {
                        outRect.right = 8; // item-spacing
                    }
                }
            }
        }
    }

    /**
     * Holds the TvGuideRecyclerView only between onAttachedToWindow and onDetachedFromWindow. Each
     * accessor returns a neutral value (0, 0L or -1) when there is no attached view or no adapter,
     * so subclasses can call them during any layout pass.
     */
    public abstract static class LayoutManager extends RecyclerView.LayoutManager {
        public TvGuideRecyclerView recyclerView;

        /**
         * Returns 1 when a view with an adapter is attached, otherwise 0.
         */
        public int hasAdapter() {
            int hasAdapter = 0;
            if (recyclerView != null && recyclerView.getAdapter() != null) {
                hasAdapter++;
            }
            return hasAdapter;
        }

        /**
         * Returns the adapter's day count, which excludes the three header rows, unlike the
         * adapter's own getRowCount.
         */
        public int getRowCount() {
            int rowCount = 0;
            if (recyclerView != null && recyclerView.getAdapter() != null) {
                rowCount = recyclerView.getAdapter().getDayCount();
            }
            return rowCount;
        }

        public int getHeaderCount() {
            int headerCount = 0;
            if (recyclerView != null && recyclerView.getAdapter() != null) {
                headerCount = 3;
            }
            return headerCount;
        }

        /**
         * Returns the adapter's full row count, headers included, which is days + 3.
         */
        public int getColumnTotal() {
            int columnTotal = 0;
            if (recyclerView != null && recyclerView.getAdapter() != null) {
                columnTotal = recyclerView.getAdapter().getRowCount();
            }
            return columnTotal;
        }

        public long getStartTime() {
            long startTime = 0L;
            if (recyclerView != null && recyclerView.getAdapter() != null) {
                startTime = recyclerView.getAdapter().getStartTime();
            }
            return startTime;
        }

        public long getEndTime() {
            long endTime = 0L;
            if (recyclerView != null && recyclerView.getAdapter() != null) {
                endTime = recyclerView.getAdapter().getEndTime();
            }
            return endTime;
        }

        public int getItemCountInRow(int row) {
            int count = 0;
            if (recyclerView != null && recyclerView.getAdapter() != null) {
                count = recyclerView.getAdapter().getItemCountInRow(row);
            }
            return count;
        }

        public int getFlatPosition(int row, int item) {
            if (recyclerView != null && recyclerView.getAdapter() != null) {
                return recyclerView.getAdapter().getFlatPosition(row, item);
            }
            return -1;
        }

        @Override
        public void onAttachedToWindow(RecyclerView view) {
            // Attaching to any other RecyclerView type fails at once, so every later accessor can
            // rely on the TvGuideRecyclerView type.
            if (!(view instanceof TvGuideRecyclerView)) {
                throw new IllegalArgumentException("RecyclerView is not EpgRecyclerView");
            }
            this.recyclerView = (TvGuideRecyclerView) view;
        }

        @Override
        public void onDetachedFromWindow(RecyclerView view, Recycler recycler) {
            // Clearing the reference stops the accessors from reading the view's adapter after
            // detachment, and they fall back to their neutral values.
            this.recyclerView = null;
        }
    }

    /**
     * Immutable (row, item) pair; getIndexPath returns (-1, -1) for a flat position beyond the
     * last row.
     */
    public static class IndexPath {
        public final int row;
        public final int item;

        public IndexPath(int row, int item) {
            this.row = row;
            this.item = item;
        }

        @Override
        public String toString() {
            return new StringBuilder("IndexPath{row=")
                    .append(row)
                    .append(", item=")
                    .append(item)
                    .append('}')
                    .toString();
        }
    }
}
