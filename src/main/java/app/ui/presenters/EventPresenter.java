/*
 * Shows EventCardModel items in TvEventCard views with playable and recordable icons, the title, a
 * start-to-end time line and a now-playing label. A locale-aware time format is created once, on
 * the first onCreateViewHolder, from the parent's context and shared by all later binds, so
 * binding depends on a holder having been created first. The now-playing label appears only on the
 * card whose eventId equals the key returned by the LongKeyProvider, which is read on every bind.
 */
package app.ui.presenters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.leanback.widget.Presenter;

import br.umtelecom.playtv.R;

import app.tvui.TvEventCard;
import app.model.EventCardModel;
import app.player2.LongKeyProvider;

import kotlin.jvm.internal.Intrinsics;

import java.text.DateFormat;
import java.util.Arrays;

/** A card presenter that displays an event with its time range. */
public final class EventPresenter extends Presenter {
    /**
     * Null until the first holder is created, then reused afterwards even if the context's
     * 12/24-hour setting changes.
     */
    public DateFormat timeFormat;
    public final LongKeyProvider currentEventIdProvider;

    public EventPresenter(LongKeyProvider LongKeyProvider) {
        Intrinsics.checkNotNullParameter((Object)LongKeyProvider, "currentEventIdProvider");
        this.currentEventIdProvider = LongKeyProvider;
    }

    @Override
    public Presenter.ViewHolder onCreateViewHolder(ViewGroup viewGroup) {
        Intrinsics.checkNotNull(viewGroup);
        Context context = viewGroup.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "parent!!.context");

        // The presenter gets no context in its constructor, so the first parent's context supplies
        // the format.
        if (this.timeFormat == null) {
            Intrinsics.checkNotNullParameter((Object)context, "context");
            // Follows the device's 12- or 24-hour preference, for example "9:30 PM" or "21:30".
            DateFormat DateFormat = android.text.format.DateFormat.getTimeFormat(context);
            Intrinsics.checkNotNullExpressionValue((Object)DateFormat, "android.text.format.Date…at.getTimeFormat(context)");
            this.timeFormat = DateFormat;
        }
        Context context1 = viewGroup.getContext();
        Intrinsics.checkNotNullExpressionValue(context1, "parent.context");
        return new EventViewHolder(new TvEventCard(context1));
    }

    @Override
    public void onBindViewHolder(Presenter.ViewHolder viewHolder, Object item) {
        if (viewHolder instanceof EventViewHolder && item instanceof EventCardModel) {
            TvEventCard cardView = ((EventViewHolder) viewHolder).cardView;
            View imageViewIsPlayable = cardView.getCachedView(R.id.imageViewIsPlayable);
            Intrinsics.checkNotNullExpressionValue(imageViewIsPlayable, "imageViewIsPlayable");
            EventCardModel eventCardModel = (EventCardModel) item;
            imageViewIsPlayable.setVisibility(eventCardModel.isPlayable ? 0 : 8);
            View imageViewIsRecordable = cardView.getCachedView(R.id.imageViewIsRecordable);
            Intrinsics.checkNotNullExpressionValue(imageViewIsRecordable, "imageViewIsRecordable");
            imageViewIsRecordable.setVisibility(eventCardModel.isRecordable ? 0 : 8);
            TextView textViewEventName = (TextView) cardView.getCachedView(R.id.textViewEventName);
            Intrinsics.checkNotNullExpressionValue(textViewEventName, "textViewEventName");
            textViewEventName.setText(eventCardModel.eventTitle);
            TextView textViewEventTime = (TextView) cardView.getCachedView(R.id.textViewEventTime);
            Intrinsics.checkNotNullExpressionValue(textViewEventTime, "textViewEventTime");
            // A 20:00 start and a 21:30 end give the formatted start, the label_to string and the
            // formatted end, joined by single spaces.
            Object[] objArr = new Object[3];
            DateFormat startFormat = this.timeFormat;

            // DateFormat.format accepts a Date here, or a Number that it treats as epoch
            // milliseconds.
            objArr[0] = startFormat.format(eventCardModel.eventStart);
            objArr[1] = cardView.getResources().getString(R.string.label_to);
            DateFormat endFormat = this.timeFormat;

            objArr[2] = endFormat.format(eventCardModel.eventEnd);
            String format = String.format("%s %s %s", Arrays.copyOf(objArr, 3));
            Intrinsics.checkNotNullExpressionValue((Object)format, "java.lang.String.format(this, *args)");
            textViewEventTime.setText(format);
            TextView textViewNowPlaying = (TextView) cardView.getCachedView(R.id.textViewNowPlaying);
            Intrinsics.checkNotNullExpressionValue(textViewNowPlaying, "textViewNowPlaying");
            long eventId = eventCardModel.eventId;
            Long currentId = this.currentEventIdProvider.getKey();
            // The provider's key is unboxed only after the null check. Key 42 with eventId 42
            // shows the label, while a null key hides it on every card.
            textViewNowPlaying.setVisibility(currentId != null && (eventId == (long)currentId) ? 0 : 8);
        }
    }

    @Override
    public void onUnbindViewHolder(Presenter.ViewHolder viewHolder) {
    }

    public static final class EventViewHolder extends Presenter.ViewHolder {
        public final TvEventCard cardView;

        public EventViewHolder(TvEventCard tvEventCard) {
            super(tvEventCard);
            this.cardView = tvEventCard;
        }
    }
}
