/*
 * Handles clicks on profile items and picks one of three outcomes. A PIN-protected profile opens
 * the PIN screen. Switching away from the current profile navigates to the cache cleanup action.
 * Any other profile is selected directly through the fragment's profileService. Clicks on items
 * that are not Profile instances are ignored.
 */
package app.ui.bindings

import android.os.Bundle
import android.os.Parcelable
import androidx.leanback.widget.Presenter
import androidx.leanback.widget.RowPresenter
import br.umtelecom.playtv.R
import actions.ActionPin as ProfilePinDirections
import eu.obvano.data.model.Profile
import eu.obvano.tv.fragments.ProfileSelectionFragment
import support.NavigationUtils
import androidx.leanback.widget.BaseOnItemViewClickedListener as ItemClickListener
import androidx.leanback.widget.Row as RecordingRowDescriptor
import java.io.Serializable

class ProfileSelectionClickListener(private val fragment: ProfileSelectionFragment) : ItemClickListener<RecordingRowDescriptor> {

    override fun onItemClicked(
        itemViewHolder: Presenter.ViewHolder?,
        item: Any?,
        rowViewHolder: RowPresenter.ViewHolder?,
        row: RecordingRowDescriptor?
    ) {
        when (item) {
            is Profile -> {
                val currentProfile = fragment.profileService.currentProfile
                // Falls back to the stored id when no profile object is loaded. If both are null,
                // the switch branch is skipped and the item is selected directly.
                val currentProfileId = currentProfile?.id ?: fragment.profileService.currentProfileId

                // A PIN counts only when the profile has one and also requires it. This branch
                // wins even when the clicked profile is the current one.
                val pin = item.pin?.takeIf { item.isPinRequired }
                if (pin != null) {
                    val v = NavigationUtils.findNavControllerForFragment(fragment)
                    v.navigate(ProfilePinDirections(item, true, false))
                } else if (currentProfileId != null && item.id != currentProfileId) {
                    val v = NavigationUtils.findNavControllerForFragment(fragment)
                    val args = Bundle()
                    // Chooses the Bundle put method by what Profile implements at runtime, and
                    // stores the item under the "profile" key.
                    if (Parcelable::class.java.isAssignableFrom(Profile::class.java)) {
                        args.putParcelable("profile", item as Parcelable)
                    } else {
                        if (!Serializable::class.java.isAssignableFrom(Profile::class.java)) {
                            throw UnsupportedOperationException(
                                Profile::class.java.name +
                                    " must implement Parcelable or Serializable or must be an Enum."
                            )
                        }
                        args.putSerializable("profile", item as Serializable)
                    }
                    v.navigate(R.id.action_cleanup_profile_cache, args, null)
                } else {
                    // Reached for the already current profile, or when no current id is known.
                    fragment.profileService.selectProfile(item)
                }
            }
        }
    }
}
