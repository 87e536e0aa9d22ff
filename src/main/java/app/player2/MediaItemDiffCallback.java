/*
 * DiffUtil callback for FeedItem lists that matches rows by class and stable id.
 */
package app.player2;

import androidx.recyclerview.widget.DiffUtil.ItemCallback;

import app.model.FeedItem;

import kotlin.jvm.internal.Intrinsics;

public final class MediaItemDiffCallback extends ItemCallback {
    public static final MediaItemDiffCallback INSTANCE = new MediaItemDiffCallback();

    @Override
    public boolean areContentsTheSame(Object oldItem, Object newItem) {
        return Intrinsics.areEqual((FeedItem) oldItem, (FeedItem) newItem);
    }

    @Override
    public boolean areItemsTheSame(Object oldItem, Object newItem) {
        FeedItem oldFeedItem = (FeedItem) oldItem;
        FeedItem newFeedItem = (FeedItem) newItem;
        // Two items count as the same only with the same runtime class and the same stable id, so
        // different FeedItem subclasses never match even with equal ids.
        return Intrinsics.areEqual(oldFeedItem.getClass(), newFeedItem.getClass()) && oldFeedItem.getStableId() == newFeedItem.getStableId();
    }
}
