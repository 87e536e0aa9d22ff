/*
 * DiffUtil callback for EventCardModel lists that matches rows by event id and compares contents
 * with equals.
 */
package app.player2;

import androidx.recyclerview.widget.DiffUtil.ItemCallback;

import app.model.EventCardModel;

import kotlin.jvm.internal.Intrinsics;

public final class ProgramDiffCallback extends ItemCallback<EventCardModel> {
    public static final ProgramDiffCallback INSTANCE = new ProgramDiffCallback();

    @Override
    public boolean areContentsTheSame(EventCardModel oldItem, EventCardModel newItem) {
        return Intrinsics.areEqual((EventCardModel) oldItem, (EventCardModel) newItem);
    }

    @Override
    public boolean areItemsTheSame(EventCardModel oldItem, EventCardModel newItem) {
        EventCardModel oldEvent = (EventCardModel) oldItem;
        EventCardModel newEvent = (EventCardModel) newItem;
        // Cards with the same eventId are the same row even if other fields differ; those
        // differences surface as a change through areContentsTheSame.
        return oldEvent.eventId == newEvent.eventId;
    }
}
