/*
 * Maps a TvGuideModel onto the grid laid out by TvGuideRecyclerView. Rows 0 to 2 are header rows:
 * date and time labels, the time background strip, and the current-time marker. Each later row r
 * shows channel r - 3, with its channel card at item 0 and event i - 1 at item i. getItemViewType
 * turns each position into one of six codes, and onCreateViewHolder sends each code to its
 * delegate. bindProgram picks the delegate by the holder's class, and event clicks return through
 * positionClickListener to eventListener.
 */
package app.tvguide;

import android.text.format.DateUtils;
import android.util.Pair;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.model.EventCardModel;
import app.model.TvGuideModel;
import app.model2.Channel;
import app.player2.ItemListener;

import eu.obvano.tv.views.TvGuideRecyclerView;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Objects;

@SuppressWarnings({"WeakerAccess", "unused", "DefaultLocale"})
public final class TvGuideAdapter extends TvGuideRecyclerView.TvGuideAdapter {

    // region Delegates

    public final CardDelegate<Channel> channelDelegate;
    public final CardDelegate<Date> dateDelegate;
    public final CardDelegate<EventCardModel> eventDelegate;
    // Only used to create holders; bindProgram never binds an item to these two.
    public final CardDelegate<?> nowDelegate;
    public final CardDelegate<?> timeBackgroundDelegate;
    public final CardDelegate<Date> timeDelegate;

    // endregion

    // region Public properties

    @Nullable
    public TvGuideModel guide;

    // Receives the event under a clicked event card; clicks are dropped while this is null.
    @Nullable
    public ItemListener<EventCardModel> eventListener;

    // endregion

    // region Lifecycle

    public TvGuideAdapter(CardDelegate<Channel> channelDelegate,
                    CardDelegate<Date> dateDelegate,
                    CardDelegate<EventCardModel> eventDelegate,
                    CardDelegate<?> nowDelegate,
                    CardDelegate<?> timeBackgroundDelegate,
                    CardDelegate<Date> timeDelegate) {
        this.channelDelegate = channelDelegate;
        this.dateDelegate = dateDelegate;
        this.eventDelegate = eventDelegate;
        this.nowDelegate = nowDelegate;
        this.timeBackgroundDelegate = timeBackgroundDelegate;
        this.timeDelegate = timeDelegate;

        // Built once here and handed to each event holder in onCreateViewHolder.
        this.positionClickListener = position -> {
            // NO_POSITION arrives when the clicked holder is no longer bound to this adapter.
            if (position == RecyclerView.NO_POSITION) {
                return;
            }
            TvGuideRecyclerView.IndexPath indexPath = TvGuideAdapter.this.getIndexPath(position);
            // Uses the same offsets as bindProgram: row 5, item 2 gives channel 2, event 1 (both
            // zero-based).
            EventCardModel event = TvGuideAdapter.this.getEventAt(indexPath.row - 3, indexPath.item - 1);
            if (event != null && eventListener != null) {
                eventListener.onItemSelected(event);
            }
        };
    }

    // endregion

    // region Public methods

    public Date getMidpointDate() {
        if (guide != null) {
            // Copies from so the model's Date is not changed; a 00:00 to 24:00 range gives 12:00.
            // Requires a non-null to.
            Date date = new Date(guide.from.getTime());
            date.setTime(date.getTime() + ((guide.to.getTime() - guide.from.getTime()) / 2));
            return date;
        }
        return null;
    }

    // endregion

    // region TvGuideRecyclerView.Adapter implementation

    @Override
    public int getItemViewType(int position) {
        // Codes 1 channel, 2 date, 3 event, 4 now, 5 time background, 6 time label; they must
        // match the switch in onCreateViewHolder.
        TvGuideRecyclerView.IndexPath indexPath = getIndexPath(position);
        switch (indexPath.row) {
            case 0:
                // Row 0 holds the date card at item 0 and time labels after it.
                return (indexPath.item == 0) ? 2 : 6;
            case 1:
                return 5;
            case 2:
                return 4;
            default:
                // Rows from 3 on are channel rows: the channel card first, then events.
                return (indexPath.item == 0) ? 1 : 3;
        }
    }

    @Override
    @NotNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NotNull ViewGroup parent, int viewType) {
        TvGuideViewHolder holder;

        switch (viewType) {
            case 1:
                holder = channelDelegate.createViewHolder(parent);
                break;
            case 2:
                holder = dateDelegate.createViewHolder(parent);
                break;
            case 3:
                holder = eventDelegate.createViewHolder(parent);
                // Only event holders get a listener, so other cards ignore clicks.
                holder.listener = positionClickListener;
                break;
            case 4:
                holder = nowDelegate.createViewHolder(parent);
                break;
            case 5:
                holder = timeBackgroundDelegate.createViewHolder(parent);
                break;
            case 6:
                holder = timeDelegate.createViewHolder(parent);
                break;
            default:
                // Reached only if getItemViewType yields a code not listed here.
                throw new IllegalArgumentException("Unsupported view type: " + viewType);
        }

        return holder;
    }

    @Override
    public int getDayCount() {
        // Channels are reported as days, so day i is channel i, with no header offset.
        return (guide != null && guide.channels != null) ? guide.channels.size() : 0;
    }

    @Override
    public int getProgramCount(int day) {
        if (guide != null && guide.channels != null) {
            // Stays null, giving 0, when there are no events or none for this channel.
            Integer programCount = null;
            if (guide.events != null) {
                // Looked up by channel id; an out-of-range day throws from List.get.
                List<EventCardModel> eventsInDay = guide.events.get(guide.channels.get(day).id);
                if (eventsInDay != null) {
                    programCount = eventsInDay.size();
                }
            }
            if (programCount != null) {
                return programCount;
            }
        }
        return 0;
    }

    @Override
    public long getStartTime() {
        // 0 when there is no guide or no start date; getEndTime follows the same rule.
        return (guide != null && guide.from != null) ? guide.from.getTime() : 0L;
    }

    @Override
    public long getEndTime() {
        return (guide != null && guide.to != null) ? guide.to.getTime() : 0L;
    }

    @Override
    public int getItemCountInRow(int r) {
        // Row 2 holds the current-time card, shown only when the guide's midpoint is today. With
        // no guide the check uses epoch 0, so the row stays empty.
        if (r == 2) {
            Date date = getMidpointDate();
            return DateUtils.isToday((date != null) ? date.getTime() : 0L) ? 1 : 0;
        }
        return super.getItemCountInRow(r);
    }

    @Override
    public Pair<Long, Long> getProgramTimes(int day, int program) {
        EventCardModel event = getEventAt(day, program);
        if (event != null) {
            // Millisecond bounds of the event; null when the channel has no event list.
            return new Pair<>(event.eventStart.getTime(), event.eventEnd.getTime());
        }
        return null;
    }

    @Override
    public void bindProgram(RecyclerView.ViewHolder viewHolder, int row, int item) {
        // Each holder created here comes from a delegate, so it extends TvGuideViewHolder.
        // Branches match by class in order, and now or time-background holders match none and stay
        // unbound.
        TvGuideViewHolder holder = (TvGuideViewHolder) viewHolder;

        // Channel rows follow the three header rows; events follow the channel column
        if (dateDelegate.getViewHolderClass().isInstance(holder)) {
            // The date card shows the guide's midpoint; requireNonNull throws if guide is null.
            dateDelegate.bind(holder, Objects.requireNonNull(getMidpointDate()));

        } else if (channelDelegate.getViewHolderClass().isInstance(holder)) {
            // Channel row r shows channel r - 3.
            channelDelegate.bind(holder, guide.channels.get(row - 3));

        } else if (eventDelegate.getViewHolderClass().isInstance(holder)) {
            eventDelegate.bind(holder, Objects.requireNonNull(getEventAt(row - 3, item - 1)));

        } else if (timeDelegate.getViewHolderClass().isInstance(holder)) {
            // Labels are spaced 30 minutes from the guide start: item 1 is the start, and item 3
            // is 60 minutes later.
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(getStartTime());
            calendar.add(Calendar.MINUTE, 30 * (item - 1));
            timeDelegate.bind(holder, calendar.getTime());
        }
    }

    // endregion

    // region Event lookup

    public final OnPositionClickListener positionClickListener;

    // Takes zero-based channel and event indices without header offsets. It returns null when
    // there is no guide, no channel list or no events for that channel, but an out-of-range index
    // throws from List.get.
    public EventCardModel getEventAt(int row, int item) {
        if (guide != null && guide.channels != null) {
            List<EventCardModel> eventsInDay = null;
            if (guide.events != null) {
                eventsInDay = guide.events.get(guide.channels.get(row).id);
            }
            if (eventsInDay != null) {
                return eventsInDay.get(item);
            }
        }

        return null;
    }

    // endregion
}
