/*
 * Handles clicks in the VodPlaybackFragment controls. The audio, closed-captioning and
 * high-quality actions open the track selection destination with TrackType Audio, Text or Video
 * respectively, then hide the controls overlay. The fragment's lastId is used as the channel id,
 * and 0L is sent when it is null.
 */
package app.ui.bindings

import android.os.Bundle
import android.os.Parcelable
import androidx.leanback.widget.OnItemViewClickedListener
import androidx.leanback.widget.PlaybackControlsRow
import androidx.leanback.widget.Presenter
import androidx.leanback.widget.Row
import androidx.leanback.widget.RowPresenter
import app.player.AudioChangeButton
import br.umtelecom.playtv.R
import eu.obvano.tv.fragments.VodPlaybackFragment
import eu.obvano.tv.player.TrackType
import java.io.Serializable

class VodPlaybackTrackClickListener(
    val fragment: VodPlaybackFragment,
) : OnItemViewClickedListener {
    override fun onItemClicked(itemViewHolder: Presenter.ViewHolder?, item: Any?, rowViewHolder: RowPresenter.ViewHolder?, row: Row?) {
        // Any other clicked item is ignored.
        when (item) {
            is AudioChangeButton -> {
                // The destination receives whatever lastId holds at click time, so a stale or null
                // id reaches the track selection screen as is (null becomes 0).
                fragment.navController.navigate(
                    R.id.action_track_selection,
                    trackSelectionArguments(
                        channelId = fragment.lastId ?: 0L,
                        trackType = TrackType.Audio,
                    ),
                )
                // Hiding the overlay happens after navigation and only in the three handled
                // branches.
                fragment.hideControlsOverlay(true)
            }

            is PlaybackControlsRow.ClosedCaptioningAction -> {
                fragment.navController.navigate(
                    R.id.action_track_selection,
                    trackSelectionArguments(
                        channelId = fragment.lastId ?: 0L,
                        trackType = TrackType.Text,
                    ),
                )
                fragment.hideControlsOverlay(true)
            }

            is PlaybackControlsRow.HighQualityAction -> {
                fragment.navController.navigate(
                    R.id.action_track_selection,
                    trackSelectionArguments(
                        channelId = fragment.lastId ?: 0L,
                        trackType = TrackType.Video,
                    ),
                )
                fragment.hideControlsOverlay(true)
            }
        }
    }
}

// Builds the arguments of the track selection destination.
private fun trackSelectionArguments(channelId: Long, trackType: TrackType): Bundle {
    // Bundle keys are channelId, trackType and the constant vodId.
    val bundle = Bundle()
    bundle.putLong("channelId", channelId)
    // Chooses the storage form from TrackType's class: putParcelable when it implements
    // Parcelable, otherwise putSerializable. The exception fires only when the class implements
    // neither, and the outcome is identical for every call.
    if (Parcelable::class.java.isAssignableFrom(TrackType::class.java)) {
        bundle.putParcelable("trackType", trackType as Parcelable)
    } else {
        if (!Serializable::class.java.isAssignableFrom(TrackType::class.java)) {
            throw UnsupportedOperationException(TrackType::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }
        bundle.putSerializable("trackType", trackType as Serializable)
    }
    // vodId is fixed at 0L here, whatever the fragment is playing.
    bundle.putLong("vodId", 0L)
    return bundle
}
