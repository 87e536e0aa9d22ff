/*
 * Handles clicks in the playback controls of TvPlaybackFragment. The audio, closed-captioning and
 * high-quality actions each open the track selection destination for audio, text or video tracks,
 * then hide the controls overlay. The destination's arguments come from trackSelectionArguments,
 * with the owner's lastHeartBeat as the channel id.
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
import eu.obvano.tv.player.TrackType
import java.io.Serializable

class TrackSelectionClickListener(
    val owner: TvPlaybackFragment,
) : OnItemViewClickedListener {
    override fun onItemClicked(
        itemViewHolder: Presenter.ViewHolder?,
        item: Any?,
        rowViewHolder: RowPresenter.ViewHolder?,
        row: Row?,
    ) {
        // Items of any other type fall through with no navigation and leave the overlay visible.
        when (item) {
            is AudioChangeButton -> {
                // When lastHeartBeat is null the channel id sent is 0L.
                owner.navController
                    .navigate(
                        R.id.action_track_selection,
                        trackSelectionArguments(
                            channelId = owner.lastHeartBeat ?: 0L,
                            trackType = TrackType.Audio,
                        ),
                    )
                // The overlay is hidden only after navigate has returned, so a navigate call that
                // throws leaves it visible.
                owner.hideControlsOverlay(true)
            }

            is PlaybackControlsRow.ClosedCaptioningAction -> {
                owner.navController
                    .navigate(
                        R.id.action_track_selection,
                        trackSelectionArguments(
                            channelId = owner.lastHeartBeat ?: 0L,
                            trackType = TrackType.Text,
                        ),
                    )
                owner.hideControlsOverlay(true)
            }

            is PlaybackControlsRow.HighQualityAction -> {
                owner.navController
                    .navigate(
                        R.id.action_track_selection,
                        trackSelectionArguments(
                            channelId = owner.lastHeartBeat ?: 0L,
                            trackType = TrackType.Video,
                        ),
                    )
                owner.hideControlsOverlay(true)
            }
        }
    }
}

// Builds the arguments of the track selection destination.
private fun trackSelectionArguments(channelId: Long, trackType: TrackType): Bundle {
    // Puts three keys: channelId, trackType and vodId.
    val bundle = Bundle()
    bundle.putLong("channelId", channelId)
    // The check runs against the TrackType class, not the value, so every call takes the same
    // branch. Parcelable is tried first and Serializable second. A type that is neither throws
    // UnsupportedOperationException before anything else is added.
    if (Parcelable::class.java.isAssignableFrom(TrackType::class.java)) {
        bundle.putParcelable("trackType", trackType as Parcelable)
    } else {
        if (!Serializable::class.java.isAssignableFrom(TrackType::class.java)) {
            throw UnsupportedOperationException(TrackType::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }
        bundle.putSerializable("trackType", trackType as Serializable)
    }
    // This builder always sends vodId as 0L.
    bundle.putLong("vodId", 0L)
    return bundle
}
