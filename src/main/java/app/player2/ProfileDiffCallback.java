/*
 * DiffUtil callback for Profile lists that matches rows by id.
 */
package app.player2;

import androidx.recyclerview.widget.DiffUtil.ItemCallback;

import eu.obvano.data.model.Profile;

import kotlin.jvm.internal.Intrinsics;

public final class ProfileDiffCallback extends ItemCallback {

    public static final ProfileDiffCallback INSTANCE = new ProfileDiffCallback();

    @Override
    public boolean areContentsTheSame(Object oldItem, Object newItem) {
        return Intrinsics.areEqual((Profile) oldItem, (Profile) newItem);
    }

    @Override
    public boolean areItemsTheSame(Object oldItem, Object newItem) {
        Profile oldProfile = (Profile) oldItem;
        Profile newProfile = (Profile) newItem;
        // Identity is the id alone, so a profile whose other fields change keeps its row and shows
        // up as a content change through equals.
        return oldProfile.getId() == newProfile.getId();
    }
}
