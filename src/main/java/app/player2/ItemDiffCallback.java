/*
 * DiffUtil rules for channel cards: same item when channelId matches, same contents when the
 * models are equal.
 */
package app.player2;

import app.model.ChannelCardModel;

public final class ItemDiffCallback extends androidx.recyclerview.widget.DiffUtil.ItemCallback<ChannelCardModel> {
    public static final ItemDiffCallback INSTANCE = new ItemDiffCallback();

    @Override
    public boolean areContentsTheSame(ChannelCardModel oldItem, ChannelCardModel newItem) {
        return kotlin.jvm.internal.Intrinsics.areEqual(oldItem, newItem);
    }

    @Override
    public boolean areItemsTheSame(ChannelCardModel oldItem, ChannelCardModel newItem) {
        return oldItem.channelId == newItem.channelId;
    }
}
