package eu.obvano.tv.presenters.tvguide;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Pair;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import br.umtelecom.playtv.R;

import eu.obvano.tv.views.TvGuideRecyclerView;

import java.util.Calendar;
import java.util.concurrent.TimeUnit;

public class TvGuideLayoutManager extends TvGuideRecyclerView.LayoutManager {

    /**
     * Program start and end times keyed by row, then by column, filled lazily by getTimeRange;
     * cleared at the start of each fillGrid pass and when items change, so times are never reused
     * across passes.
     */
    public SparseArray<SparseArray<Pair<Long, Long>>> timeRangeCache;
    /**
     * Measured once in onLayoutChildren from the first time label; rowHeight <= 0 below means
     * nothing is measured yet, and fillGrid and scrollToPosition wait until it is set.
     */
    public int headerHeight;
    public int rowHeight;
    /**
     * Read from a dimension resource; at 240 px per hour, a half-hour slot is 120 px wide.
     */
    public int pixelsPerHour;
    /**
     * Time window the viewport covers, recomputed at the start of every fillGrid pass from
     * horizontalOffset and used to pick the first and last program column of each row.
     */
    public long visibleStartMillis;
    public long visibleEndMillis;
    /**
     * Measured from row 2 item 0; half of it is subtracted in getCurrentTimeOffset so the
     * indicator is centred on the current time.
     */
    public int indicatorWidth;
    /**
     * Also added by timeToX to every time, so the guide's start time lands just right of the
     * pinned channel column.
     */
    public int channelColumnWidth;

    /**
     * Extra vertical scroll room below the last row, added in getMaxVerticalScroll and
     * applyPendingTarget; zero when there is no safe area.
     */
    public int verticalPadding;

    /**
     * Optional; each callback is skipped while it is null.
     */
    public EdgeListener edgeListener;
    /**
     * Scroll positions in pixels, each kept between 0 and its scroll limit by the scroll methods
     * and applyPendingTarget.
     */
    public int horizontalOffset;
    public int verticalOffset;
    /**
     * Target from scrollToPosition that arrived before rowHeight was known; fillGrid applies it
     * once and clears it.
     */
    public TvGuideRecyclerView.IndexPath pendingScrollTarget;

    /**
     * The cache is created here so getTimeRange can be used before the first layout.
     */
    public TvGuideLayoutManager(Context context, boolean hasSafeArea) {
        super();

        pixelsPerHour = context.getResources().getDimensionPixelSize(R.dimen.tv_guide_dp_per_hour);
        verticalPadding = hasSafeArea ? context.getResources().getDimensionPixelSize(R.dimen.safe_area_vertical) : 0;
        timeRangeCache = new SparseArray<>();
    }

    /**
     * Returning true tells RecyclerView this method already started the scroll. Horizontally, a
     * cell whose left edge is within 10% of the width plus half the channel column is pulled
     * right; with width 1000 and column 200, a left of 150 gives dx = 0 - 100 - 200 = -300. A left
     * past 70% of the width pushes the content left, e.g. left 800 gives dx = 0 + 300.
     */
    @Override
    public boolean onRequestChildFocus(RecyclerView parent, RecyclerView.State state
            , View child, View focused) {
        int dx, dy;
        if (child.getLeft() < (getWidth() * 0.1f) + (channelColumnWidth * 0.5f)) {
            dx = Math.min(0, child.getLeft()) - Math.round(getWidth() * 0.1f) - channelColumnWidth;
        } else if (child.getLeft() > getWidth() * 0.7f) {
            dx = Math.max(0, child.getLeft() - getWidth()) + Math.round(getWidth() * 0.3f);
        } else {
            dx = 0;
        }
        // When every row fits on screen there is nothing to scroll vertically.
        if (getMaxVerticalScroll() <= 0) {
            dy = 0;
        } else {
            // Centres the focused row vertically in the parent.
            dy = child.getTop() + child.getHeight() / 2 - parent.getHeight() / 2;
        }
        // Only the part of the scroll the grid can make (scrollHorizontallyBy/scrollVerticallyBy stop
        // at its edges) is asked for: each step of a scroll re-attaches the focused cell, which asks
        // here again, so a scroll past an edge would never end.
        dx = Math.max(-horizontalOffset, Math.min(dx, timeToX(getEndTime()) - getWidth() - horizontalOffset));
        dy = Math.max(-verticalOffset, Math.min(dy, getMaxVerticalScroll() - verticalOffset));
        if (dx != 0 || dy != 0) {
            parent.smoothScrollBy(dx, dy);
            return true;
        } else {
            // With nothing to scroll, focus handling passes to the three-argument overload.
            return onRequestChildFocus(parent, child, focused);
        }
    }

    @Override
    public boolean checkLayoutParams(RecyclerView.LayoutParams lp) {
        // fillGrid casts every child's params to this type and writes row and item into them, so
        // only these are accepted.
        return lp instanceof TvGuideRecyclerView.LayoutParams;
    }

    @Override
    public void onItemsChanged(RecyclerView view) {
        // Program times may have changed, so cached ranges must not be reused.
        timeRangeCache.clear();
    }

    @Override
    public boolean canScrollHorizontally() {
        return true;
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        // The requested delta is clipped at both ends; with horizontalOffset 50 and dx -80 the
        // target is -30, so dx becomes -50 and the offset lands on 0. The right limit puts the
        // guide's end time at the right edge of the view.
        int target = horizontalOffset + dx;
        if (target < 0)
            dx = -horizontalOffset;
        int horizontalLimit = timeToX(getEndTime()) - getWidth();
        if (target > horizontalLimit) {
            dx = horizontalLimit - horizontalOffset;
        }
        horizontalOffset += dx;

        // Attached children are moved first, so views fillGrid reuses already sit at their new
        // place and only new views need a layout pass.
        offsetChildrenHorizontal(-dx);

        if (dx > 0) {
            fillGrid(recycler, dx, 0);
        } else {
            fillGrid(recycler, dx, 0);
        }
        // Returning the clipped amount lets RecyclerView see that the edge was reached and stop a
        // fling.
        return dx;
    }

    @Override
    public void scrollToPosition(int position) {
        TvGuideRecyclerView.IndexPath indexPath = null;
        if (recyclerView != null && recyclerView.getAdapter() != null)
            indexPath = recyclerView.getAdapter().getIndexPath(position);
        if (indexPath == null)
            return;
        // Before the first measurement the offsets cannot be computed, so the target is stored for
        // fillGrid.
        if (rowHeight <= 0) {
            pendingScrollTarget = indexPath;
            return;
        }

        applyPendingTarget(indexPath);

        // All children are removed so the next layout creates them at the new offsets instead of
        // reattaching views placed for the old ones.
        for (int i = getChildCount() - 1; i >= 0; i--) {
            removeViewAt(i);
        }

        requestLayout();
    }

    /**
     * Centres the target cell horizontally on its start and its row vertically, then clamps both
     * offsets. With width 1000 and a cell starting at x 2400, horizontalOffset becomes 1900 unless
     * the right limit is smaller; with headerHeight 60, row 10 past the header rows, rowHeight 100
     * and height 1000, the row top is 1060 and verticalOffset becomes 1060 + 50 - 500 = 610. A
     * cell with no time range leaves the offsets as they are.
     */
    public final void applyPendingTarget(TvGuideRecyclerView.IndexPath indexPath) {
        Pair<Long, Long> cell = getTimeRange(indexPath.row, indexPath.item);
        if (cell == null) {
            return;
        }

        int itemLeft = timeToX(cell.first);
        int topDelta = headerHeight + (indexPath.row - getHeaderCount()) * rowHeight;

        int horizontalLimit = timeToX(getEndTime()) - getWidth();
        int verticalLimit = headerHeight + (getColumnTotal() - getHeaderCount()) * rowHeight - getHeight() + verticalPadding;

        horizontalOffset = Math.max(0,
                Math.min(itemLeft - getWidth() / 2, horizontalLimit));
        verticalOffset = Math.max(0,
                Math.min(topDelta + rowHeight / 2 - getHeight() / 2, verticalLimit));
    }

    @Override
    public boolean canScrollVertically() {
        return true;
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Same clipping as horizontal scrolling, with getMaxVerticalScroll as the lower limit; the
        // consumed amount is returned.
        if (verticalOffset + dy < 0)
            dy = -verticalOffset;

        int verticalLimit = getMaxVerticalScroll();
        if (verticalOffset + dy > verticalLimit) {
            dy = verticalLimit - verticalOffset;
        }
        verticalOffset += dy;

        // Attached children move first; fillGrid then adds rows that came into view and recycles
        // those that left.
        offsetChildrenVertical(-dy);

        if (dy > 0) {
            fillGrid(recycler, 0, dy);
        } else {
            fillGrid(recycler, 0, dy);
        }

        return dy;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        if (getRowCount() < 1) {
            removeAndRecycleAllViews(recycler);
            horizontalOffset = 0;
            verticalOffset = 0;
            timeRangeCache.clear();
            return;
        }
        // A channel cell of the first program row gives the row height and the channel column
        // width, and the first time label gives the header height. Each sample is scrapped again
        // so fillGrid can reuse it. Because rowHeight is set afterwards, this runs only on the
        // first layout.
        if (rowHeight <= 0 && getRowCount() > 0) {
            //Load one of each type so we can measure it
            View child = recycler.getViewForPosition(getFlatPosition(getHeaderCount(), 0));
            addView(child);
            measureChildWithMargins(child, 0, 0);
            rowHeight = getDecoratedMeasuredHeight(child);
            channelColumnWidth = getDecoratedMeasuredWidth(child);
            detachAndScrapView(child, recycler);

            child = recycler.getViewForPosition(getFlatPosition(0, 1));
            addView(child);
            measureChildWithMargins(child, 0, 0);
            headerHeight = getDecoratedMeasuredHeight(child);
            detachAndScrapView(child, recycler);
        }
        // The current-time indicator is measured separately and only once row 2 has an item,
        // because it may be absent on the first layout.
        if (indicatorWidth == 0 && getItemCountInRow(2) > 0) {
            View child = recycler.getViewForPosition(getFlatPosition(2, 0));
            addView(child);
            measureChildWithMargins(child, 0, 0);
            indicatorWidth = getDecoratedMeasuredWidth(child);
            detachAndScrapView(child, recycler);
        }

        fillGrid(recycler, 0, 0);
    }

    /**
     * Rebuilds the visible set in a fixed order: program cells, channel column, header strip, time
     * labels, indicator, corner. Views attached later come later in child order, so with default
     * drawing order the pinned parts draw over program cells scrolled beneath them. dx and dy are
     * the last scroll step and are used to cancel that shift on pinned views.
     */
    public final void fillGrid(RecyclerView.Recycler recycler, int dx, int dy) {
        if (rowHeight <= 0 || getRowCount() < 1)
            return;
        // A stored target is applied first so all positions below use the final offsets.
        if (pendingScrollTarget != null) {
            applyPendingTarget(pendingScrollTarget);
            pendingScrollTarget = null;
        }

        // Converts the pixel offset to minutes after the start time, rounded to whole minutes;
        // with 240 px per hour, an offset of 600 px is 2.5 hours, so the window starts 150 minutes
        // after getStartTime().
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(getStartTime());
        c.add(Calendar.MINUTE, (int) Math.round((double) horizontalOffset / pixelsPerHour * 60.0));
        visibleStartMillis = c.getTimeInMillis();
        c = Calendar.getInstance();
        c.setTimeInMillis(getStartTime());
        c.add(Calendar.MINUTE,
                (int) Math.round((double) (horizontalOffset + getWidth()) / pixelsPerHour * 60.0));
        visibleEndMillis = c.getTimeInMillis();
        // Cleared so every time range read in this pass comes fresh from the adapter.
        timeRangeCache.clear();

        // Current children keyed by adapter position; whatever is still here at the end was not
        // needed and is recycled.
        SparseArray<View> viewCache = new SparseArray<>();

        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);

            if (child != null) {
                viewCache.put(getPosition(child), child);
            }
        }

        // Detach all views from their parents, but there is no need to recycle children
        for (int i = 0; i < viewCache.size(); i++) {
            View child = viewCache.valueAt(i);
            if (child != null) {
                // Detached views stay owned by the layout manager, so attachView can put them back
                // without another bind or measure.
                detachView(child);
            }
        }

        if (getRowCount() > 0) {
            // Only rows between the first and last visible row are filled; header rows are clamped
            // into the same range.
            for (int row = getFirstVisibleRow(); row <= getLastVisibleRow(); row++) {
                // Adapter row index, counting program rows from zero after the header rows.
                int pos = row - getHeaderCount();
                int itemCount = recyclerView != null && recyclerView.getAdapter() != null ? recyclerView.getAdapter().getProgramCount(pos) : 0;
                // A row with no programs gets no program cells; its channel cell is still placed
                // in the next loop.
                if (itemCount <= 0)
                    continue;

                if (row < getHeaderCount() || row >= getColumnTotal())
                    throw new IllegalArgumentException("Row " + row + " out of bounds.");
                // The first column is guessed from how far the window start lies into the whole
                // guide, then corrected by walking. With 48 columns and a window starting 25% into
                // the range, the guess is column 12 plus hasAdapter(), capped at the last column.
                int columnCount = getItemCountInRow(row);
                // Estimate the first visible column from the time, then walk to the exact one
                int start =
                        (int) Math.round(columnCount * Math
                                .max(0, (double) (visibleStartMillis - getStartTime())
                                        / (getEndTime() - getStartTime())));
                int col = Math.min(start + hasAdapter(), columnCount - 1);
                Pair<Long, Long> cell = getTimeRange(row, col);
                // Each branch ends one column before the cell that covers visibleStartMillis,
                // never below hasAdapter(), so one cell to the left of the viewport is laid out
                // too.
                if (cell.second < visibleStartMillis) {
                    while (true) {
                        if (++col >= columnCount) {
                            col = columnCount - 1;
                            break;
                        }
                        cell = getTimeRange(row, col);
                        if (cell != null && cell.second > visibleStartMillis) {
                            col = Math.max(hasAdapter(), Math.min(col - 1, columnCount - 1));
                            break;
                        }
                    }
                } else if (cell.first > visibleStartMillis) {
                    while (--col >= hasAdapter()) {
                        cell = getTimeRange(row, col);
                        if (cell != null && cell.first < visibleStartMillis) {
                            col = Math.max(hasAdapter(), Math.min(col - 1, columnCount - 1));
                            break;
                        }
                    }
                    if (col < hasAdapter()) {
                        col = hasAdapter();
                    }
                } else {
                    col = Math.max(hasAdapter(), Math.min(col - 1, columnCount - 1));
                }

                // Lay out cells up to the last visible column
                while (true) {
                    if (row < getHeaderCount() || row >= getColumnTotal())
                        throw new IllegalArgumentException("Row " + row + " out of bounds.");
                    int start2 = getItemCountInRow(row);
                    int start3 = (int) Math.round(start2 * Math
                            .max(0, (double) (visibleStartMillis - getStartTime())
                                    / (getEndTime() - getStartTime())));
                    start3 = hasAdapter() + start3;
                    int itemCount2 = Math.min(start3, start2 - 1);
                    Pair<Long, Long> cell2 = getTimeRange(row, itemCount2);
                    if (cell2.second < visibleEndMillis) {
                        while (true) {
                            if (++itemCount2 >= start2) {
                                itemCount2 = start2 - 1;
                                break;
                            }
                            cell2 = getTimeRange(row, itemCount2);
                            if (cell2 != null && cell2.second > visibleEndMillis) {
                                itemCount2 = Math.max(hasAdapter(), Math.min(itemCount2 + 1, start2 - 1));
                                break;
                            }
                        }
                    } else if (cell2.first > visibleEndMillis) {
                        while (--itemCount2 >= hasAdapter()) {
                            cell2 = getTimeRange(row, itemCount2);
                            if (cell2 != null && cell2.first < visibleEndMillis) {
                                itemCount2 = Math.max(hasAdapter(), Math.min(itemCount2 + 1, start2 - 1));
                                break;
                            }
                        }
                        if (itemCount2 < hasAdapter()) {
                            itemCount2 = hasAdapter();
                        }
                    } else {
                        itemCount2 = Math.max(hasAdapter(), Math.min(itemCount2 + 1, start2 - 1));
                    }

                    // New cells are placed from their time range minus the scroll offsets; row and
                    // item written into the params are read later by focus search.
                    if (col <= itemCount2) {
                        int pos2 = getFlatPosition(row, col);
                        View view = viewCache.get(pos2);

                        if (view == null) {
                            view = recycler.getViewForPosition(pos2);

                            addView(view);

                            Pair<Long, Long> timeRange = getTimeRange(row, col);
                            int dx2 = (timeToX(timeRange.first) - horizontalOffset);
                            int right = (timeToX(timeRange.second) - horizontalOffset);
                            int layoutTop = headerHeight + (row - getHeaderCount()) * rowHeight - verticalOffset;
                            int layoutBottom = layoutTop + rowHeight;
                            TvGuideRecyclerView.LayoutParams lp
                                    = (TvGuideRecyclerView.LayoutParams) view.getLayoutParams();
                            lp.width = right - dx2;
                            lp.height = layoutTop - layoutBottom;
                            lp.row = row;
                            lp.item = col;

                            measureChildWithMargins(view, 0, 0);

                            layoutDecoratedWithMargins(view, dx2, layoutTop, right, layoutBottom);

                        } else {
                            // A reused cell is re-attached at the end and taken out of viewCache
                            // so it is not recycled.
                            attachView(view, -1);
                            viewCache.remove(pos2);
                        }
                        col++;
                    } else {
                        break;
                    }
                }
            }
        }

        // Now, layout channel column views
        for (int row = getFirstVisibleRow(); row <= getLastVisibleRow(); row++) {
            // Channel cells are item 0 of each row and are placed from x 0 to channelColumnWidth,
            // whatever the horizontal offset.
            int pos = getFlatPosition(row, 0);
            View view = viewCache.get(pos);
            if (view == null) {
                view = recycler.getViewForPosition(pos);

                addView(view);

                int dx2 = 0;
                int right = channelColumnWidth;
                int layoutTop = headerHeight + (row - getHeaderCount()) * rowHeight - verticalOffset;
                int layoutBottom = layoutTop + rowHeight;
                TvGuideRecyclerView.LayoutParams lp
                        = (TvGuideRecyclerView.LayoutParams) view.getLayoutParams();
                lp.width = right - dx2;
                lp.height = layoutTop - layoutBottom;
                lp.row = row;
                lp.item = 0;

                measureChildWithMargins(view, 0, 0);

                layoutDecoratedWithMargins(view, dx2, layoutTop, right, layoutBottom);

            } else {
                // Undoes the horizontal shift from offsetChildrenHorizontal so the column stays
                // pinned while it still follows vertical scrolling.
                view.offsetLeftAndRight(dx);
                attachView(view, -1);
                viewCache.remove(pos);
            }
        }
        // Header strip spanning the full width
        int pos = getFlatPosition(1, 0);
        View view = viewCache.get(pos);
        if (view == null) {
            view = recycler.getViewForPosition(pos);

            addView(view);

            int dx2 = 0;
            int top = 0;
            int right = getWidth();
            int bottom = top + headerHeight;
            TvGuideRecyclerView.LayoutParams lp
                    = (TvGuideRecyclerView.LayoutParams) view.getLayoutParams();
            lp.width = right - dx2;
            lp.height = top - bottom;
            lp.row = 1;
            lp.item = 0;

            measureChildWithMargins(view, 0, 0);

            layoutDecoratedWithMargins(view, dx2, top, right, bottom);

        } else {
            // Undoes both scroll shifts, so the strip stays fixed at the top left.
            view.offsetLeftAndRight(dx);
            view.offsetTopAndBottom(dy);
            attachView(view, -1);
            viewCache.remove(pos);
        }

        // Labels are half-hour slots, label i covering the slot that starts (i - 1) * 30 minutes
        // after the start time. Integer division happens before the doubling; with offset 600,
        // headerHeight 60 and 240 px per hour, start is 660 / 240 * 2 = 4, and with width 1000 the
        // end is ceil(2 * 1660 / 240) + 1 = 15, both kept between 1 and the last label.
        int start = Math.min((horizontalOffset + headerHeight) / pixelsPerHour * 2,
                getItemCountInRow(0) - 1);
        start = Math.max(1, start);
        int end = Math.max(1, Math.min(
                (int) Math.ceil(
                        2 * (double) (horizontalOffset + headerHeight + getWidth()) / pixelsPerHour) + 1,
                getItemCountInRow(0) - 1));
        for (int i = start; i <= end; i++) {
            pos = getFlatPosition(0, i);
            view = viewCache.get(pos);
            if (view == null) {
                view = recycler.getViewForPosition(pos);

                addView(view);

                long rangeStart = getStartTime() + TimeUnit.MINUTES.toMillis(30) * (i - 1);
                long rangeEnd = rangeStart + TimeUnit.MINUTES.toMillis(30);
                int dx2 = (timeToX(rangeStart) - horizontalOffset);
                int right = (timeToX(rangeEnd) - horizontalOffset);
                int top = 0;
                int bottom = top + headerHeight;
                TvGuideRecyclerView.LayoutParams lp
                        = (TvGuideRecyclerView.LayoutParams) view.getLayoutParams();
                lp.width = right - dx2;
                lp.height = top - bottom;
                lp.row = 0;
                lp.item = i;

                measureChildWithMargins(view, 0, 0);

                layoutDecoratedWithMargins(view, dx2, top, right, bottom);

            } else {
                // Labels scroll sideways with the grid but undo vertical scrolling so they stay in
                // the header.
                view.offsetTopAndBottom(dy);
                attachView(view, -1);
                viewCache.remove(pos);
            }
        }

        // The indicator spans the full height and is placed at getCurrentTimeOffset, so it follows
        // both scrolling and the clock.
        if (getItemCountInRow(2) >= 1) {
            pos = getFlatPosition(2, 0);
            view = viewCache.get(pos);

            if (view == null) {
                view = recycler.getViewForPosition(pos);

                addView(view);

                measureChildWithMargins(view, 0, 0);
                int width = getDecoratedMeasuredWidth(view);
                int dx2 = getCurrentTimeOffset();
                int right = dx2 + width;
                int top = 0;
                int bottom = top + getHeight();
                TvGuideRecyclerView.LayoutParams lp
                        = (TvGuideRecyclerView.LayoutParams) view.getLayoutParams();
                lp.width = right - dx2;
                lp.height = bottom - top;
                lp.row = 2;
                lp.item = 0;

                layoutDecoratedWithMargins(view, dx2, top, right, bottom);

            } else {
                // Moves the reused indicator straight to the current-time x, then undoes vertical
                // scrolling.
                view.offsetLeftAndRight(getCurrentTimeOffset() - view.getLeft());
                view.offsetTopAndBottom(dy);
                attachView(view, -1);
                viewCache.remove(pos);
            }
        }

        //Upper left corner
        pos = getFlatPosition(0, 0);
        view = viewCache.get(pos);
        if (view == null) {
            view = recycler.getViewForPosition(pos);

            addView(view);

            int dx2 = 0;
            int top = 0;
            int right = channelColumnWidth + 0;
            int bottom = top + headerHeight + 0;
            TvGuideRecyclerView.LayoutParams lp
                    = (TvGuideRecyclerView.LayoutParams) view.getLayoutParams();
            lp.width = right - dx2;
            lp.height = top - bottom;
            lp.row = 0;
            lp.item = 0;

            measureChildWithMargins(view, 0, 0);

            layoutDecoratedWithMargins(view, dx2, top, right, bottom);

        } else {
            view.offsetLeftAndRight(dx);
            view.offsetTopAndBottom(dy);
            attachView(view, -1);
            viewCache.remove(pos);
        }


        // Recycle remaining views
        for (int i = 0; i < viewCache.size(); i++) {
            View removeView = viewCache.valueAt(i);
            // Everything left was detached above and not needed again, so it goes back to the
            // recycler's pool.
            recycler.recycleView(removeView);
        }
    }

    /**
     * Counts program rows from getHeaderCount(); with verticalOffset 250 and rowHeight 100 the
     * first visible row is header count + 2, clamped to the last row. Needs rowHeight > 0, which
     * callers reach only after measurement.
     */
    public final int getFirstVisibleRow() {
        int y = verticalOffset / rowHeight;
        return Math.max(0, Math.min(getHeaderCount() + y, getColumnTotal() - 1));
    }

    /**
     * Uses the bottom edge of the viewport, so a partly visible last row is included.
     */
    public final int getLastVisibleRow() {
        int y = (verticalOffset + getHeight()) / rowHeight;
        return Math.max(0, Math.min(getHeaderCount() + y, getColumnTotal() - 1));
    }

    /**
     * Content height below the header minus the viewport, plus verticalPadding, never below 0.
     * With headerHeight 60, 20 program rows of 100 and height 1000, this is 1060 plus the padding.
     */
    public final int getMaxVerticalScroll() {
        int end = headerHeight + (getColumnTotal() - getHeaderCount()) * rowHeight - getHeight();

        return Math.max(0, end + verticalPadding);
    }

    /**
     * Screen x of the current time, kept between the right edge of the channel column and the
     * right edge of the view, then moved left by half the indicator width. With 240 px per hour, a
     * column of 200, now 3 hours after the start and offset 300: timeToX gives 920, which is
     * inside 500..1300, so the result is 620 - indicatorWidth / 2.
     */
    public final int getCurrentTimeOffset() {
        int time = timeToX(System.currentTimeMillis());
        time = Math.max(horizontalOffset + channelColumnWidth,
                Math.min(time, Math.round(horizontalOffset + getWidth())))
                - horizontalOffset;
        return time - indicatorWidth / 2;
    }

    /**
     * Content x, not screen x; callers subtract horizontalOffset. 90 minutes after the start at
     * 240 px per hour gives 360 + channelColumnWidth.
     */
    public final int timeToX(long time) {
        return Math.round(pixelsPerHour * ((time - getStartTime()) / 3600000f))
                + channelColumnWidth;
    }

    /**
     * Looks up the row's cache first, creating it on demand, and otherwise asks the adapter with
     * the row minus the header rows and the column minus hasAdapter(). Returns null when there is
     * no adapter.
     */
    public Pair<Long, Long> getTimeRange(int row, int col) {
        SparseArray<Pair<Long, Long>> cache = timeRangeCache.get(row);
        Pair<Long, Long> cell;
        if (cache != null) {
            cell = cache.get(col);
            if (cell != null) {
                return cell;
            }
        } else {
            cache = new SparseArray<>();
            timeRangeCache.put(row, cache);
        }

        if (recyclerView != null && recyclerView.getAdapter() != null)
            cell = recyclerView.getAdapter().getProgramTimes(row - getHeaderCount(),
                    col - hasAdapter());
        else
            cell = null;
        cache.put(col, cell);
        return cell;
    }

    /**
     * Margin params keep their margins, which measureChildWithMargins and
     * layoutDecoratedWithMargins use.
     */
    @Override
    public RecyclerView.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        if (p instanceof ViewGroup.MarginLayoutParams) {
            return new TvGuideRecyclerView.LayoutParams((ViewGroup.MarginLayoutParams) p);
        } else {
            return new TvGuideRecyclerView.LayoutParams(p);
        }
    }

    @Override
    public RecyclerView.LayoutParams generateLayoutParams(Context c, AttributeSet attrs) {
        return new TvGuideRecyclerView.LayoutParams(c, attrs);
    }

    /**
     * The width set here is replaced by the width fillGrid computes from the cell's time range.
     */
    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new TvGuideRecyclerView.LayoutParams(TvGuideRecyclerView.LayoutParams.WRAP_CONTENT, TvGuideRecyclerView.LayoutParams.WRAP_CONTENT);
    }

    /**
     * Left and right stay in the focused cell's row and move one item, never left of column
     * hasAdapter(). Only attached views can be found, and the focused view is returned otherwise,
     * so focus stays in the grid rather than leaving the row. Up and down use findAdjacentChild.
     * Near-edge checks: with getHeaderCount() 3 and getColumnTotal() 23, rows up to 5 call
     * onNearTop and rows from 20 call onNearBottom. Backward and forward return null, which leaves
     * the search to RecyclerView.
     */
    @Override
    public View onInterceptFocusSearch(View focused, int direction) {
        View view = null;
        TvGuideRecyclerView.LayoutParams lp;
        int start;

        switch (direction) {
            case View.FOCUS_LEFT:
                lp = (TvGuideRecyclerView.LayoutParams) focused.getLayoutParams();
                start = hasAdapter();
                if (start < lp.item && lp.item < getItemCountInRow(lp.row)) {
                    view = findViewByPosition(getFlatPosition(lp.row, lp.item - 1));
                }
                view = view != null ? view : focused;

                lp = (TvGuideRecyclerView.LayoutParams) focused.getLayoutParams();
                if (lp.item == hasAdapter() && edgeListener != null) {
                    edgeListener.onLeftEdgeReached();
                }
                break;
            case View.FOCUS_UP:
                view = findAdjacentChild(focused, true);

                start = getHeaderCount();
                int columnTotal = getColumnTotal();
                start = Math.max(start, Math.min(start + Math.min(2, columnTotal / 2 - 1),
                        columnTotal - 1));
                lp = (TvGuideRecyclerView.LayoutParams) focused.getLayoutParams();
                if (lp.row <= start && edgeListener != null) {
                    edgeListener.onNearTop();
                }
                break;
            case View.FOCUS_RIGHT:
                lp = (TvGuideRecyclerView.LayoutParams) focused.getLayoutParams();
                start = hasAdapter();
                if (start <= lp.item && lp.item < getItemCountInRow(lp.row) - 1) {
                    view = findViewByPosition(getFlatPosition(lp.row, lp.item + 1));
                }
                view = view != null ? view : focused;

                lp = (TvGuideRecyclerView.LayoutParams) focused.getLayoutParams();
                if (lp.item == getItemCountInRow(lp.row) - 1 && edgeListener != null) {
                    edgeListener.onRightEdgeReached();
                }
                break;
            case View.FOCUS_DOWN:
                view = findAdjacentChild(focused, false);

                start = getHeaderCount();
                columnTotal = getColumnTotal();
                start = Math.max(start, Math.min(columnTotal - Math.min(3, columnTotal / 2),
                        columnTotal - 1));
                lp = (TvGuideRecyclerView.LayoutParams) focused.getLayoutParams();
                if (lp.row >= start) {
                    if (edgeListener != null) {
                        edgeListener.onNearBottom();
                    }
                }
                break;
            case View.FOCUS_BACKWARD:
                break;
            case View.FOCUS_FORWARD:
                break;
        }
        return view;
    }

    /**
     * Among attached children in the row directly above or below, at column hasAdapter() or later,
     * picks the one whose left edge is closest to the focused cell's; on a tie the first found
     * wins. Returns the focused view when no such child is laid out.
     */
    public final View findAdjacentChild(View focused, boolean before) {
        TvGuideRecyclerView.LayoutParams lp;View view = null;
        int dr;
        int minDr = Integer.MAX_VALUE;
        lp = (TvGuideRecyclerView.LayoutParams) focused.getLayoutParams();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);

            if (child != null) {
                TvGuideRecyclerView.LayoutParams lp2
                        = (TvGuideRecyclerView.LayoutParams) child.getLayoutParams();
                int rd = lp2.row - lp.row;
                if (rd == (before ? -1 : 1) && lp2.item >= hasAdapter()) {
                    dr = Math.abs(focused.getLeft() - child.getLeft());
                    if (view == null || dr < minDr) {
                        minDr = dr;
                        view = child;
                    }
                }
            }
        }
        view = view != null ? view : focused;
        return view;
    }

    /**
     * Called from onInterceptFocusSearch each time a focus search starts from a cell at or near an
     * edge, before focus moves.
     */
    public interface EdgeListener {
        void onRightEdgeReached();

        void onNearBottom();

        void onNearTop();

        void onLeftEdgeReached();
    }
}
