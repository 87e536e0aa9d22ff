/*
 * Plays a recording using an injected stream player and a leanback playback screen. The
 * controller, control glue, Glide manager and row adapter are injected or created lazily. When the
 * view is created, the adapter starts with only the glue's controls row. The player loses its
 * stream on stop and is released on destroy. When playback ends or is stopped, the inner player
 * navigation graph is popped back to its empty destination.
 */
package eu.obvano.tv.fragments

import app.player2.DiffObjectAdapter
import app.player2.HeaderAwareDiffCallback
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.leanback.widget.ClassPresenterSelector
import androidx.leanback.widget.ListRow
import androidx.leanback.widget.PlaybackControlsRow
import androidx.leanback.widget.Row
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import br.umtelecom.playtv.R
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import app.device.ProviderHolder
import org.koin.android.ext.android.get
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf
import app.player.ExoPlayerBridge
import app.player.ExoStreamPlayer
import app.player.PlaybackControlsGlue
import app.ui.presenters.DetailsPresenter
import app.ui.presenters.GridPresenter as PlaybackListRowPresenter
import app.ui.presenters.RecordingsRowPresenter
import app.ui.presenters.SingleItemRowPresenter
import app.model.ObservableValue as RecordingRowDescriptor
import app.ui.bindings.PlaybackBaseFragment
import app.ui.bindings.RecordingPlaybackRowListener
import app.ui.bindings.TrackSelectionClickListener2

/**
 * Fragment to handle playback of recordings.
 */
class RecordingPlaybackFragment : PlaybackBaseFragment() {

    var positionsByRecordingId: MutableMap<Long, Int>? = null

    var selectedId: Long? = null

    var currentTitle: String? = null
    /**
     * Koin builds the controller with this fragment and the base class's subtitle view, and
     * resolves it only on first use.
     */
    val playerController: ExoStreamPlayer by inject { parametersOf(this, subtitleView) }
    private val settingsRepository: ProviderHolder by inject()
    /**
     * The glue wraps the controller, takes the provider colour when one is set, and is hosted by
     * an ExoPlayerBridge over this fragment; its controls row and row presenter feed the adapter
     * below.
     */
    val presenter: PlaybackControlsGlue<ExoStreamPlayer> by lazy {
        PlaybackControlsGlue(requireActivity(), playerController, settingsRepository.provider?.color).apply {
            setHost(ExoPlayerBridge(this@RecordingPlaybackFragment))
        }
    }
    val glide: RequestManager by lazy {
        Glide.with(this)
    }
    /**
     * Unlike the delegated properties, this field holds the Lazy wrapper itself, so the presenter
     * is resolved only when its value is read.
     */
    val imageLoader = inject<RecordingsRowPresenter> { parametersOf(glide, null, null) }
    val detailsPresenter: DetailsPresenter by lazy {
        DetailsPresenter(glide, true, settingsRepository.provider?.color)
    }
    /**
     * Rows are routed by class: ListRow to the grid presenter from Koin, PlaybackControlsRow to
     * the glue's presenter, and ObservableValue (imported under an alias) to a single-item details
     * row; the diff callback decides what changes on each commitList.
     */
    val rowsAdapter: DiffObjectAdapter<Row> by lazy {
        val presenterSelector = ClassPresenterSelector().apply {
            addClassPresenter(ListRow::class.java, get<PlaybackListRowPresenter>(null, PlaybackUriProvider(this@RecordingPlaybackFragment)))
            addClassPresenter(PlaybackControlsRow::class.java, presenter.playbackRowPresenter)
            addClassPresenter(RecordingRowDescriptor::class.java, SingleItemRowPresenter(detailsPresenter))
        }
        DiffObjectAdapter(presenterSelector, HeaderAwareDiffCallback.INSTANCE)
    }
    val rowPresenterSelector = lazy {
        PlaybackPosterTarget(this)
    }
    val navController: NavController by lazy {
        // The cast throws if the parent fragment manager has no NavHostFragment under that id.
        val navHostFragment = parentFragmentManager.findFragmentById(R.id.playerNavHostFragment) as NavHostFragment
        navHostFragment.navController
    }

    override fun onPlayerStopped() {}

    override fun setControlsOverlayAutoHideEnabled(isVisible: Boolean) {
        // Auto-hide is enabled only when requested and the player has no video: a request of true
        // with video passes false, and true without video passes true.
        super.setControlsOverlayAutoHideEnabled(isVisible && !playerController.hasVideo())
    }

    override fun onDestroy() {
        super.onDestroy()
        playerController.release()
    }

    override fun onStop() {
        super.onStop()
        // Clearing the stream on stop halts playback while the fragment is off screen.
        playerController.setStream(null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The adapter starts with the controls row alone, committed before setAdapter so the first
        // layout already shows it.
        rowsAdapter.commitList(listOf(presenter.controlsRow), null)
        setAdapter(rowsAdapter)
        addItemClickedListener(TrackSelectionClickListener2(this))
        addItemSelectedListener(RecordingPlaybackRowListener(this))
    }

    override fun onPlaybackEnded() {
        super.onPlaybackEnded()
        // Any overlay screen in the inner player graph is popped back to the empty destination
        // when playback ends, without removing the empty destination itself.
        navController.popBackStack(R.id.fragment_empty, false)
        // Below API 26, focus is requested explicitly on the fragment's view after the pop.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            requireView().requestFocus()
        }
    }

    override fun stopPlayback() {
        super.stopPlayback()
        // Stopping pops the inner graph the same way the end of playback does, keeping the empty
        // destination.
        navController.popBackStack(R.id.fragment_empty, false)
    }

    companion object {
        const val UNSET_ID = 0
    }

}
