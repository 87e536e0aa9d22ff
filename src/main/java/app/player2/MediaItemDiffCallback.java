package app.player2;

import androidx.recyclerview.widget.m_2.e_2;

import app.model.FeedItem;

import kotlin.jvm.internal.Intrinsics;

/**
 * Items count as the same only when both the runtime class and stableId match, so equal ids across
 * different subclasses stay distinct.
 */
public final class MediaItemDiffCallback extends e_2 {
    public static final MediaItemDiffCallback INSTANCE = new MediaItemDiffCallback();

    @Override
    public boolean a(Object oldItem, Object newItem) {
        return Intrinsics.areEqual((FeedItem) oldItem, (FeedItem) newItem);
    }

    @Override
    public boolean b(Object oldItem, Object newItem) {
        FeedItem oldFeedItem = (FeedItem) oldItem;
        FeedItem newFeedItem = (FeedItem) newItem;
        return Intrinsics.areEqual(oldFeedItem.getClass(), newFeedItem.getClass()) && oldFeedItem.stableId == newFeedItem.stableId;
    }
}
