/*
 * Hosts live channel playback. A lazily built player, picked by a stored preference or the vendor
 * default, drives a ChannelPlaybackState whose controls row is shown through a diffing rows
 * adapter. Once the view exists, the nested navigation controller is looked up, listeners are
 * attached, and heartbeat errors are shown as control error messages. Date events from the player
 * pass through fixed delegates to whichever listeners are set at the time. Ending or stopping
 * playback pops the overlay navigation back to the empty destination.
 */
package app.ui.bindings

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.leanback.widget.PlaybackControlsRow
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import app.device.ProviderHolder
import app.model.ObservableValue
import app.player.BasePlayer
import app.player.ChannelHeartbeat
import app.player.ChannelPlaybackState
import app.player.DateCallback
import app.player.DateListener
import app.player.PlayerControls
import app.player.StreamRouter
import app.player.StreamRouter2
import app.player2.DiffObjectAdapter
import app.player2.HeaderAwareDiffCallback
import app.ui.presenters.DetailPresenter2
import app.ui.presenters.GridPresenter
import app.ui.presenters.RecordingsRowPresenter
import app.ui.presenters.SingleItemRowPresenter
import br.umtelecom.playtv.R
import errors.ErrorMessages
import eu.obvano.data.model.PlayerType
import eu.obvano.data.model.Vendor
import eu.obvano.tv.player.PlayerFlows
import com.bumptech.glide.Glide as Images
import java.util.Date
import kotlinx.coroutines.flow.collect
import androidx.lifecycle.lifecycleScope
import timber.log.Timber as Logger
import org.koin.core.parameter.parametersOf
import androidx.leanback.widget.ListRow as RecordingRowDescriptor
import androidx.leanback.widget.ClassPresenterSelector as RowPresenterSelector

class TvPlaybackFragment(private val vendor: Vendor) : BasePlayerFragment() {

    /**
     * The player receives these delegates when it is built, so the listeners can be swapped later
     * without rebuilding it; a null listener drops the event.
     */
    val dateDelegate = object : DateListener {
        override fun onDateChanged(date: Date) {
            dateListener?.onDateChanged(date)
        }
    }
    val dateTimeDelegate = object : DateCallback {
        override fun onDate(date: Date?, b: Boolean) {
            dateTimeListener?.onDate(date, b)
        }
    }
    /**
     * Assigned in onViewCreated; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var navController: NavController private set
    var selectedId: String? = null
    var dateListener: DateListener? = null
    var dateTimeListener: DateCallback? = null
    /** Whether the overlay host shows nothing (fragment_empty): only then do keys open overlays. */
    private var destinationEmpty = true
    fun isDestinationEmpty() = destinationEmpty
    fun setDestinationEmpty(empty: Boolean) {
        destinationEmpty = empty
    }
    /**
     * Auto-hide is enabled only when requested and the player has no video; for example,
     * prepare=true while video is playing passes false.
     */
    override fun setControlsOverlayAutoHideEnabled(prepare: Boolean) {
        super.setControlsOverlayAutoHideEnabled(prepare && !player.hasVideo())
    }

    override fun onStop() {
        super.onStop()
        // Only the stream is cleared here; the player instance itself is released in onDestroy.
        player.setStream(null)
    }

    /**
     * The pref_multicast_player value overrides the vendor: "exoplayer" builds StreamRouter2,
     * "native player" builds StreamRouter, and any other or missing value uses
     * vendor.multicastPlayer. Every type other than ExoPlayer ends up with StreamRouter.
     */
    val player: BasePlayer by lazy {
        val prefs = requireContext().run { getSharedPreferences("${packageName}_preferences", Context.MODE_PRIVATE) }
        val multicastPref = prefs.getString("pref_multicast_player", null)
        Logger.debug("Preferences have multicast player: %s", multicastPref)
        val playerType = when (multicastPref) {
            "exoplayer" -> PlayerType.ExoPlayer
            "native player" -> PlayerType.MediaPlayer
            else -> vendor.multicastPlayer
        }
        Logger.debug("Using %s for multicast playback", playerType)

        if (playerType == PlayerType.ExoPlayer) {
            PlayerFlows.scopeOf(this).get(StreamRouter2::class, null) { parametersOf(this, subtitleView, dateDelegate, dateTimeDelegate, broadcastTvView) } as BasePlayer

        } else {
            PlayerFlows.scopeOf(this).get(StreamRouter::class, null) { parametersOf(this, subtitleView, dateDelegate, dateTimeDelegate, broadcastTvView) } as BasePlayer
        }
    }
    private val settings by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { PlayerFlows.scopeOf(this).get(ProviderHolder::class, null, null) as ProviderHolder }
    val playbackAdapter by lazy {
        // The provider colour is passed as null when the holder has no provider.
        ChannelPlaybackState(requireContext(), player, settings.provider?.color).apply {
            setHost(PlayerControls(this@TvPlaybackFragment))
        }
    }

    internal val heartBeater by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { PlayerFlows.scopeOf(this).get(ChannelHeartbeat::class, null) { parametersOf(player) } as ChannelHeartbeat }

    /**
     * Reading this creates the heartbeat, and with it the player, if neither exists yet.
     */
    internal val lastHeartBeat get() = heartBeater.channelId
    internal val glide by lazy { Images.with(this) }
    internal val imageLoader by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { PlayerFlows.scopeOf(this).get(RecordingsRowPresenter::class, null) { parametersOf(glide, null, null) } as RecordingsRowPresenter }
    internal val playbackPresenter by lazy {
        DetailPresenter2(glide, true, settings.provider?.color)
    }
    /**
     * Presenters are chosen by row class: ListRow rows use the grid presenter, the controls row
     * uses the playback row presenter, and ObservableValue rows wrap the detail presenter.
     */
    internal val rowsAdapter by lazy {
        val presenter = RowPresenterSelector().apply {
            addClassPresenter(RecordingRowDescriptor::class.java, PlayerFlows.scopeOf(this@TvPlaybackFragment).get(GridPresenter::class, null) { parametersOf(glide) } as GridPresenter)
            addClassPresenter(PlaybackControlsRow::class.java, playbackAdapter.playbackRowPresenter)
            addClassPresenter(ObservableValue::class.java, SingleItemRowPresenter(playbackPresenter))
        }

        DiffObjectAdapter(presenter, HeaderAwareDiffCallback.INSTANCE)
    }

    val eventDecorator by lazy { PosterImageTarget(this) }
    var positions: Map<Long, Int>? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        glide.load(vendor.watermarkImage).into(watermarkImageView)
        rowsAdapter.commitList(listOf(playbackAdapter.controlsRow), null)
        setAdapter(rowsAdapter)
        // The nav host is looked up in the parent fragment manager; the cast throws if it is
        // missing or is not a NavHostFragment.
        val fragment = parentFragmentManager.findFragmentById(R.id.playerNavHostFragment) as NavHostFragment
        navController = fragment.navController
        addItemClickedListener(TrackSelectionClickListener(this))
        addItemSelectedListener(RowRestoreListener(this))

        // launchWhenStarted suspends this collection while the lifecycle is below STARTED.
        lifecycleScope.launchWhenStarted {
            heartBeater.errorChannel.collect {
                Logger.error(it, "heartBeater.error")
                val message = when (it) {
                    else -> ErrorMessages.messageFor(it, requireContext())
                } ?: resources.getString(R.string.message_something_went_wrong)
                playbackControls?.setErrorMessage(0, message)
            }
        }

    }


    override fun onDestroy() {
        super.onDestroy()
        // If the player was never accessed, this line creates it and then releases it.
        player.release()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onPlayerStopped() {
    }

    override fun onPlaybackEnded() {
        super.onPlaybackEnded()
        // Pops back to fragment_empty without removing it, so the empty destination ends on top
        // and the overlays close.
        navController.popBackStack(R.id.fragment_empty, false)
        // Below Android O, the fragment view takes focus back explicitly after the pop.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            requireView().requestFocus()
        }
    }

    override fun stopPlayback() {
        super.stopPlayback()
        navController.popBackStack(R.id.fragment_empty, false)
    }

    companion object
}
