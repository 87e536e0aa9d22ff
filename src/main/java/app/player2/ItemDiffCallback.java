package app.player2;

import app.model.ChannelCardModel;

/**
 * Items are the same when their channelId matches. Their contents are the same when the whole
 * models are equal.
 */
public final class ItemDiffCallback extends androidx.recyclerview.widget.m_2.e_2<ChannelCardModel> {
    public static final ItemDiffCallback INSTANCE = new ItemDiffCallback();

    @Override
    public boolean a(ChannelCardModel oldItem, ChannelCardModel newItem) {
        return q3.e_2.e(oldItem, newItem);
    }

    @Override
    public boolean b(ChannelCardModel oldItem, ChannelCardModel newItem) {
        return oldItem.channelId == newItem.channelId;
    }
}
