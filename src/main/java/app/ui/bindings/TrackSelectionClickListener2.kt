/*
 * Handles clicks on the recording playback controls that open track selection. The audio button,
 * the closed captioning action and the high quality action map to the audio, text and video track
 * types. showTrackSelection builds the navigation arguments, navigates, and then hides the
 * controls overlay. Clicks on any other item, or on null, do nothing.
 */
package app.ui.bindings

import android.os.Bundle
import android.os.Parcelable
import androidx.leanback.widget.OnItemViewClickedListener
import androidx.leanback.widget.Presenter
import androidx.leanback.widget.Row
import androidx.leanback.widget.RowPresenter
import androidx.leanback.widget.PlaybackControlsRow
import app.player.AudioChangeButton as TracksButton2
import br.umtelecom.playtv.R
import eu.obvano.tv.fragments.RecordingPlaybackFragment
import eu.obvano.tv.player.TrackType
import java.io.Serializable

class TrackSelectionClickListener2(private val fragment: RecordingPlaybackFragment) : OnItemViewClickedListener {
    override fun onItemClicked(itemViewHolder: Presenter.ViewHolder?,
                               item: Any?,
                               rowViewHolder: RowPresenter.ViewHolder?,
                               row: Row?) {
        when (item) {
            is TracksButton2 -> showTrackSelection(TrackType.Audio)
            is PlaybackControlsRow.ClosedCaptioningAction -> showTrackSelection(TrackType.Text)
            is PlaybackControlsRow.HighQualityAction -> showTrackSelection(TrackType.Video)
        }
    }

    // Opens the track selection screen for the given track type of the current channel.
    private fun showTrackSelection(trackType: TrackType) {
        val navController = fragment.navController
        // With no selected id, channel 0 is sent.
        val channelId = fragment.selectedId ?: 0L
        val bundle = Bundle()
        bundle.putLong("channelId", channelId)
        // TrackType is stored as Parcelable when it implements that interface, and otherwise as
        // Serializable. If it is neither, an UnsupportedOperationException is thrown before any
        // navigation.
        if (Parcelable::class.java.isAssignableFrom(TrackType::class.java)) {
            bundle.putParcelable("trackType", (trackType as Any) as Parcelable)
        } else {
            if (!Serializable::class.java.isAssignableFrom(TrackType::class.java)) {
                throw UnsupportedOperationException(TrackType::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
            }
            bundle.putSerializable("trackType", trackType as Serializable)
        }
        // vodId is always 0 from this listener.
        bundle.putLong("vodId", 0L)
        navController.navigate(R.id.action_track_selection, bundle, null)
        // This runs only after navigate returns, so the overlay stays shown if navigation throws.
        fragment.hideControlsOverlay(true)
    }
}
