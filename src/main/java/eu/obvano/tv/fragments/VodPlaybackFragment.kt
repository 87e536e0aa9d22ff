/*
 * Runs a Leanback video-on-demand playback screen around an injected player. A row adapter's
 * presenter selector maps list rows, the playback controls row and observable values each to their
 * own presenter, and the adapter starts holding only the controls row. The controls glue wraps the
 * player and is hosted through a bridge to this fragment. When playback ends or is stopped, the
 * sibling nav host is popped back to its empty destination. The player's listener is cleared in
 * onStop and the player is released in onDestroy.
 */
package eu.obvano.tv.fragments

import com.bumptech.glide.Glide
import app.player2.DiffObjectAdapter
import app.player2.HeaderAwareDiffCallback
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.leanback.widget.PlaybackControlsRow
import androidx.navigation.fragment.NavHostFragment
import app.ui.bindings.PlaybackBaseFragment
import app.ui.bindings.RowPositionRestorer
import app.ui.bindings.VodPlaybackTrackClickListener
import br.umtelecom.playtv.R
import app.device.ProviderHolder
import app.model.ObservableValue
import org.koin.android.ext.android.get
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf
import app.player.EdgeStreamPlayer
import app.player.ExoPlayerBridge
import app.player.PlaybackControlsGlue
import app.ui.presenters.RecordingsRowPresenter as ArtworkPresenter
import app.ui.presenters.DetailPresenter
import app.ui.presenters.GridPresenter
import app.ui.presenters.SingleItemRowPresenter
import androidx.leanback.widget.ListRow as RecordingRowDescriptor
import androidx.leanback.widget.ClassPresenterSelector as RowPresenterSelector

class VodPlaybackFragment : PlaybackBaseFragment() {

    /**
     * Resolved on first access, so subtitleView is read at that moment rather than when the
     * fragment is constructed.
     */
    val viewModel: EdgeStreamPlayer by inject { parametersOf(this, subtitleView) }

    var lastId: Long? = null
    var lastUrl: String? = null
    var positions: MutableMap<Long, Int>? = null
    /** Whether the overlay host shows nothing (fragment_empty). */
    var emptyDestinationShown = true
        private set
    /**
     * The only way to change the flag from outside, because its setter is private.
     */
    fun setEmptyDestinationShown(shown: Boolean) {
        emptyDestinationShown = shown
    }

    /**
     * Built lazily; the first access also builds vodAdapter for the controls-row presenter, and
     * that in turn resolves viewModel.
     */
    val rowsAdapter by lazy {
        val presenterSelector = RowPresenterSelector().apply {
            addClassPresenter(
                RecordingRowDescriptor::class.java,
                get<GridPresenter>(null, VodUriProvider(this@VodPlaybackFragment))
            )
            addClassPresenter(PlaybackControlsRow::class.java, vodAdapter.playbackRowPresenter)
            addClassPresenter(
                ObservableValue::class.java,
                SingleItemRowPresenter(imageLoader)
            )
        }
        DiffObjectAdapter(presenterSelector, HeaderAwareDiffCallback.INSTANCE)
    }

    val vodAdapter by lazy {
        // The provider color may be null when the holder has no provider.
        PlaybackControlsGlue(
            requireContext(),
            viewModel,
            providerState.provider?.color
        ).apply {
            setHost(
                ExoPlayerBridge(this@VodPlaybackFragment)
            )
        }
    }

    val glide by lazy { Glide.with(this) }

    val navController by lazy {
        (parentFragmentManager.findFragmentById(R.id.playerNavHostFragment) as NavHostFragment)
            .navController
    }

    private val providerState: ProviderHolder by inject()

    val callbacks = lazy { ArtworkTarget(this) }

    val dataSource = inject<ArtworkPresenter> { parametersOf(glide, null, null) }

    val imageLoader by lazy {
        DetailPresenter(
            glide,
            true,
            providerState.provider?.color
        )
    }

    override fun onDestroy() {
        super.onDestroy()
        viewModel.release()
    }

    /**
     * Auto-hide is only enabled when it is requested and the player reports no video. For example,
     * z=true with hasVideo()=true yields false, so the overlay stays visible.
     */
    override fun setControlsOverlayAutoHideEnabled(z: Boolean) {
        super.setControlsOverlayAutoHideEnabled(z && !viewModel.hasVideo())
    }

    override fun onStop() {
        super.onStop()
        // Clearing the listener on stop keeps player callbacks from reaching the fragment while it
        // is not started.
        viewModel.listener = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The list is committed before the adapter is attached, so the first layout already
        // contains the controls row.
        rowsAdapter.commitList(listOf(vodAdapter.controlsRow), null)
        adapter = rowsAdapter

        addItemClickedListener(VodPlaybackTrackClickListener(this))
        addItemSelectedListener(RowPositionRestorer(this))
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onPlayerStopped() {

    }

    override fun onPlaybackEnded() {
        super.onPlaybackEnded()
        // Pops back to fragment_empty, keeping it on the stack, so any screen opened over the
        // player closes when playback ends.
        navController.popBackStack(R.id.fragment_empty, false)

        // Request focus explicitly on API levels below O
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            requireView().requestFocus()
        }
    }

    override fun stopPlayback() {
        super.stopPlayback()
        // Stopping pops to the same destination as playback ending, but without the pre-O focus
        // request.
        navController.popBackStack(R.id.fragment_empty, false)
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
