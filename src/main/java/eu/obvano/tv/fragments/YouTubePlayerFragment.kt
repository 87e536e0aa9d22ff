/*
 * Plays a YouTube video under leanback transport controls, with recommendation rows below them and
 * a nested navigation host whose screens (details, PIN, playback timeout) are laid over the
 * player. When its view is created, the outer fragment wires up the inner PlaybackFragment. It
 * passes the title, video id and subtitle, and routes each recommendation click either to a detail
 * screen in the nested host or to an in-place video swap. It also rebuilds the row adapter each
 * time the view model's state emits new rows. Player errors show a message and arm a RetryTimer,
 * whose callback reloads the current video; the navigationListener leaves this screen for a full
 * player in the activity's main graph.
 */
package eu.obvano.tv.fragments

import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.leanback.media.PlaybackTransportControlGlue
import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.ClassPresenterSelector
import androidx.leanback.widget.HeaderItem
import androidx.leanback.widget.ListRow
import androidx.leanback.widget.OnItemViewClickedListener
import androidx.leanback.widget.OnItemViewSelectedListener
import androidx.leanback.widget.PlaybackControlsRow
import androidx.leanback.widget.Row
import androidx.lifecycle.lifecycleScope
import androidx.leanback.widget.BrowseFrameLayout
import androidx.leanback.widget.ListRowPresenter
import androidx.leanback.widget.Presenter
import androidx.leanback.widget.RowPresenter
import androidx.navigation.NavController
import androidx.navigation.NavOptions
import androidx.navigation.findNavController
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import analytics.ContentType
import app.device.Screen
import app.ui.bindings.BaseAnalyticsFragment
import app.ui.bindings.BundleArgs
import app.ui.bindings.PlaybackBaseFragment
import app.ui.bindings.YouTubePlayerFragmentArgs
import app.ui.bindings.YouTubeRecommendationSend
import app.ui.bindings.logRecommendationClick
import app.ui.bindings.submitList
import br.umtelecom.playtv.R
import com.bumptech.glide.Glide
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView
import actions.ActionNextPlaybackItems as ActionToYouTube
import eu.obvano.data.model.Recommendation
import eu.obvano.data.model.RecommendationRow
import eu.obvano.data.model.RecommendationType
import eu.obvano.tv.player.PlayerFlows
import java.io.Serializable
import java.util.Date
import app.ui.bindings.browseFrameLayout
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.map
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import app.player2.DiffObjectAdapter
import app.player2.HeaderAwareDiffCallback
import app.player2.PlayerFragmentFactory
import app.player2.PlayerInteractor
import app.player2.PlayerViewCallbacks
import app.player2.RetryTimer
import app.player.ExoPlayerBridge
import app.player.PlayerControlsGlue
import app.player.YouTubePlayerAdapter
import app.ui.presenters.GridPresenter
import app.ui.presenters.RecordingsRowPresenter
import app.model.ActionViewHolder
import util.Bundles
import app.viewmodels.RecommendationsReducer as YouTubePlayerViewModel

class YouTubePlayerFragment : BaseAnalyticsFragment() {

    /**
     * True until the nested NavController reports its first destination; this keeps that first
     * report from being logged as a screen view.
     */
    private var isInitialNavigation = true

    override fun getScreenInfo() = Screen.YouTubePlayerScreen

    /**
     * Holds the activity intent's data while the nested graph is set up; it is written back to the
     * intent at the end of that setup.
     */
    private var intentData: Uri? = null
    /**
     * Clearing the intent data here keeps it out of reach of the nested NavController while it
     * sets its graph in onViewCreated, which restores it afterwards.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val intent = requireActivity().intent
        intentData = intent.data
        intent.data = null
        return inflater.inflate(R.layout.fragment_youtube, container, false)
    }

    /**
     * retryScheduler is lateinit and only assigned in onViewCreated, so this relies on onStop
     * coming after view creation.
     */
    override fun onStop() {
        super.onStop()
        retryScheduler.reset()
    }

    /**
     * Order matters here: the nested NavController is configured and its listener added before
     * playbackFragment exists, which is why the listener checks isInitialized before touching it.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The layout must contain playerNavHostFragment; the non-null assertion throws if it is
        // missing.
        val navHost = childFragmentManager.findFragmentById(R.id.playerNavHostFragment)!!
        navController = navHost.findNavController().also {
            // The graph's start destination is replaced with the empty overlay, so the nested host
            // starts with nothing drawn over the player.
            it.setGraph(it.graph.apply {
                setStartDestination(R.id.fragment_empty)
            }, null)
            // NavController calls a newly added listener at once for the current destination, so
            // the first call arrives here before playbackFragment is assigned and while
            // isInitialNavigation is still true.
            it.addOnDestinationChangedListener { _, destination, _ ->
                if (destination.id == R.id.fragment_empty) {
                    if (!isInitialNavigation) {
                        // Coming back to the empty overlay (for example after closing a detail
                        // screen) counts as a new view of this screen, except for the very first
                        // report.
                        logScreenView()
                    }
                    // Drops any PIN result listener left by an overlay that has now closed.
                    playerNavHost?.let { host -> host.childFragmentManager.clearFragmentResultListener("PinRequest") }
                }

                if (::playbackFragment.isInitialized) {
                    playbackFragment.destinationEmpty = destination.id == R.id.fragment_empty
                }

                if (isInitialNavigation) {
                    isInitialNavigation = false
                }
            }
        }
        requireActivity().intent.data = intentData

        // Back first pops the nested overlay stack; once it is at its start destination navigateUp
        // returns false and back moves up the activity's main graph instead. The callback is tied
        // to the view lifecycle, so it goes away with the view.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
            if (!navController.navigateUp()) {
                requireActivity().findNavController(R.id.navHostFragment)
                    .navigateUp()
            }
        }

        browseFrameLayout.onFocusSearchListener = onFocusSearchListener

        playerNavHost = (childFragmentManager.findFragmentById(R.id.playerNavHostFragment) as NavHostFragment)

        // The setters below store their value and forward it only once the glue or player adapter
        // exists, so they work whether or not the child's onViewCreated has run yet.
        playbackFragment = childFragmentManager.findFragmentById(R.id.playbackFragment) as PlaybackFragment
        playbackFragment.title = playerArgs.youtubeChannelName
        playbackFragment.videoId = playerArgs.youtubeId
        playbackFragment.subtitle = playerArgs.title

        playbackFragment.addItemClickedListener(object : RecommendationClickListener(this) {
            override fun onItemClicked(
                itemViewHolder: Presenter.ViewHolder?,
                item: Any?,
                rowViewHolder: RowPresenter.ViewHolder?,
                row: Row?
            ) {
                // Only Recommendation items are handled; the controls row and anything else fall
                // through.
                if (item is Recommendation) {
                    playbackFragment.hideControlsOverlay(true)
                    // Rows built from the state flow are ActionViewHolder instances carrying their
                    // row type; any other row gives a null rowType for logging.
                    val rowType = (row as? ActionViewHolder)?.item
                    when (item.type) {
                        // Category, Recording, TV and VOD open a detail screen in the nested host
                        // with isTransparent set, so the video stays visible behind it.
                        RecommendationType.Category -> {
                            logRecommendationClick(item.type, item.id, ContentType.Category, rowType = rowType)
                            navController.navigate(
                                R.id.action_category_detail,
                                BundleArgs.createArgs("categoryId", item.id, "isTransparent", true),
                                null
                            )
                        }
                        RecommendationType.Recording -> {
                            logRecommendationClick(item.type, item.id, ContentType.Recording, rowType = rowType)
                            navController.navigate(
                                R.id.action_recording_detail,
                                BundleArgs.createArgs("eventId", item.id, "isTransparent", true),
                                null
                            )
                        }
                        RecommendationType.TV -> {
                            logRecommendationClick(item.type, item.id, ContentType.Tv, rowType = rowType)
                            navController.navigate(
                                R.id.action_event_detail,
                                BundleArgs.createArgs("eventId", item.id, "isTransparent", true),
                                null
                            )
                        }
                        RecommendationType.VOD -> {
                            logRecommendationClick(item.type, item.id, ContentType.Vod, rowType = rowType)
                            navController.navigate(
                                R.id.action_vod_detail,
                                BundleArgs.createArgs("vodId", item.id, "isTransparent", true),
                                null
                            )
                        }
                        // A YouTube recommendation swaps the video in place instead of navigating;
                        // without a youtubeId the click is neither logged nor acted on.
                        RecommendationType.Youtube -> {
                            val youtubeId = item.youtubeId
                            if (youtubeId != null) {
                                logRecommendationClick(item.type, item.id, ContentType.Youtube, rowType = rowType)
                                // Clears the pending retry and the error text from the previous
                                // video before the new id is assigned.
                                retryScheduler.reset()
                                val errorView = playbackFragment.errorTextView
                                errorView.visibility = View.GONE
                                errorView.text = null
                                playbackFragment.videoId = youtubeId
                                playbackFragment.subtitle = item.title
                                // Marks that the next dismissDialog should pop the overlays and
                                // navigate on, instead of only showing the controls.
                                shouldAutoPlay = true
                                val send = YouTubeRecommendationSend(this, item, rowType)
                                // The send runs only while this fragment is at least STARTED;
                                // launchWhenStarted suspends it otherwise.
                                this@YouTubePlayerFragment.lifecycleScope.launchWhenStarted {
                                    send.invokeSuspend()
                                }
                            }
                        }
                        else -> {
                        }
                    }
                }
            }
        })

        // Most player callbacks are ignored here; only seekability, errors and dialog dismissal
        // change state.
        playbackFragment.playbackControls = object : PlayerViewCallbacks {
            override fun setPlaying(isPlaying: Boolean) {
                // Nothing to do
            }

            override fun onPlaybackEnded() {
                // Nothing to do
            }

            override fun setSeekable(isSeekable: Boolean) {
                // A seekable player is taken as a sign that loading worked, so any pending retry
                // is cancelled.
                if (isSeekable) {
                    retryScheduler.reset()
                }
            }

            // The error code is not used; the message is shown over the player and a reload is
            // scheduled through retryScheduler.
            override fun setErrorMessage(code: Int, message: CharSequence?) {
                playbackFragment.errorTextView.visibility = View.VISIBLE
                playbackFragment.errorTextView.text = message
                retryScheduler.schedule()
            }

            override fun setFullscreen(isFullscreen: Boolean) {
                // Nothing to do
            }

            override fun showControls() {
                // Nothing to do
            }

            override fun hideControls() {
                // Nothing to do
            }

            override fun showNextEpisode() {
                // Nothing to do
            }

            // shouldAutoPlay is consumed here. When set, it is cleared, the nested stack is popped
            // back to the empty overlay and, if the state holds a recommendationId, the action to
            // the next YouTube item is followed. When clear, the controls overlay is shown
            // instead.
            override fun dismissDialog() {
                if (shouldAutoPlay) {
                    shouldAutoPlay = false
                    navController.popBackStack(R.id.fragment_empty, false)
                    playbackFragment.hideControlsOverlay(true)
                    // No navigation happens when recommendationId is null or cannot be turned into
                    // a Long.
                    viewModel.stateFlow.value.recommendationId?.toLong()?.let {
                        navController.navigate(ActionToYouTube(it, RecommendationType.Youtube))
                    }
                } else {
                    playbackFragment.showControlsOverlay(true)
                }
            }
        }

        // The factory applies only to fragments this manager instantiates from now on, not to the
        // two already looked up above.
        childFragmentManager.fragmentFactory = PlayerFragmentFactory(null, navigationListener)

        // Created after the callbacks above that use it; they capture the property, so they must
        // not fire before this line runs.
        retryScheduler = RetryTimer()
        // Assigning videoId to itself runs its setter again, which hands the same id to
        // playerAdapter and so reloads the video.
        retryScheduler.callback = Runnable {
            playbackFragment.errorTextView.visibility = View.GONE
            playbackFragment.errorTextView.text = null
            // Reloads the current video
            playbackFragment.videoId = playbackFragment.videoId
            shouldAutoPlay = true
        }

        // Each emission rebuilds the whole row list, with the transport controls row always first,
        // and gives it to the diffing adapter.
        lifecycleScope.launchWhenStarted {
            viewModel.stateFlow
                .map { it.rows }
                .collect { rows: List<RecommendationRow> ->
                    playbackFragment.rowPositions =
                        rows.map { Pair(it.id, (it.focus ?: 1) - 1) }.toMap().toMutableMap()
                    playbackFragment.adapter.submitList(
                        listOf<Row>(playbackFragment.glue.controlsRow) +
                                rows.map { row ->
                                    ActionViewHolder(
                                        row.type,
                                        HeaderItem(
                                            row.id, row.title
                                        ),
                                        ArrayObjectAdapter(playbackFragment.recommendationPresenterSelector).apply {
                                            // A row without data still appears, with an empty item
                                            // adapter.
                                            setItems(row.data ?: listOf<Any>(), null)
                                        }
                                    )
                                }
                    )
                }
        }

        lifecycleScope.launchWhenStarted {
            // Asks the view model to load recommendations for playerArgs.id; the rows then arrive
            // through the collector above.
            viewModel.actions.send(YouTubePlayerViewModel.Action.RefreshRecommendations(playerArgs.id))
        }
    }

    private val playerArgs: YouTubePlayerFragmentArgs by navArgs()
    private val viewModel: YouTubePlayerViewModel by viewModel()
    private lateinit var navController: NavController
    private lateinit var playbackFragment: PlaybackFragment
    private var playerNavHost: NavHostFragment? = null
    private lateinit var retryScheduler: RetryTimer

    /**
     * Starts true, so the first dismissDialog after the initial load also moves on; it is set
     * again after a YouTube click and after each retry.
     */
    private var shouldAutoPlay = true

    /**
     * Each method opens a full player in the activity's main graph and pops this screen off the
     * back stack (inclusive), so back does not return here. When the fragment is detached
     * (activity null) nothing happens.
     */
    private val navigationListener = object : PlayerInteractor {
        override fun startPlayback(vodId: Long, ignoreFollow: Boolean) {
            activity?.let {
                it.findNavController(R.id.navHostFragment)
                    .navigate(
                        R.id.action_vod_player,
                        BundleArgs.createArgs(
                            "vodId", vodId,
                            "ignoreFollow", ignoreFollow,
                        ),
                        NavOptions.Builder()
                            .setPopUpTo(R.id.fragment_youtube_player, true)
                            .build()
                    )
            }
        }

        // seekTo opens the TV player for channelId, passing the date and ignoreFollow in a bundle.
        override fun seekTo(channelId: Long, date: Date, ignoreFollow: Boolean) {
            activity?.let {
                it.findNavController(R.id.navHostFragment)
                    .navigate(
                        R.id.action_tv_player,
                        Bundles.of("channelId", channelId).apply {
                            // The date is stored as whichever of Parcelable or Serializable it implements
                            if (Parcelable::class.java.isAssignableFrom(Date::class.java)) {
                                putParcelable("date", date as Parcelable)
                            } else if (Serializable::class.java.isAssignableFrom(Date::class.java)) {
                                putSerializable("date", date)
                            }
                            putBoolean("ignoreFollow", ignoreFollow)
                        },
                        NavOptions.Builder()
                            .setPopUpTo(R.id.fragment_youtube_player, true)
                            .build()
                    )
            }
        }

        // updateProgress opens the recording player for eventId.
        override fun updateProgress(eventId: Long, ignoreFollow: Boolean) {
            activity?.let {
                it.findNavController(R.id.navHostFragment)
                    .navigate(
                        R.id.action_recording_player,
                        BundleArgs.createArgs(
                            "eventId", eventId,
                            "ignoreFollow", ignoreFollow,
                        ),
                        NavOptions.Builder()
                            .setPopUpTo(R.id.fragment_youtube_player, true)
                            .build()
                    )
            }
        }
    }

    /**
     * BrowseFrameLayout uses a non-null result as the next focus, so returning focused keeps focus
     * where it is. Returning null lets the default focus search run, which happens only while the
     * PIN or playback-timeout overlay is shown.
     */
    private val onFocusSearchListener = BrowseFrameLayout.OnFocusSearchListener { focused, _ ->
        when (navController.currentDestination?.id) {
            R.id.fragment_pin,
            R.id.fragment_playback_timeout -> null
            else -> focused
        }
    }

    /** Listens to clicks on the related items; YouTubeRecommendationSend reaches the screen through it. */
    abstract class RecommendationClickListener(val fragment: YouTubePlayerFragment) : OnItemViewClickedListener

    companion object {
        /**
         * Gives code outside this class access to the private viewModel.
         */
        fun getViewModel(fragment: YouTubePlayerFragment): YouTubePlayerViewModel = fragment.viewModel
    }

    /**
     * Leanback playback fragment that puts a YouTube player view and a controls overlay behind the
     * base playback UI, and shows recommendation rows below the transport controls.
     */
    class PlaybackFragment : PlaybackBaseFragment() {
        /** Whether the overlay host shows nothing (fragment_empty). */
        var destinationEmpty = true

        /**
         * Created in onViewCreated from playerView; videoId is pushed into it only after it
         * exists.
         */
        lateinit var playerAdapter: YouTubePlayerAdapter
            private set

        lateinit var playerView: YouTubePlayerView
            private set

        private lateinit var youtubeControlsOverlay: View

        override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
        ): View {
            // The base fragment's view must be a ViewGroup; the cast throws otherwise.
            val playbackView = super.onCreateView(inflater, container, savedInstanceState) as ViewGroup
            // The overlay is added at index 0 first, and the player view is then also inserted at
            // index 0. The resulting order is player, overlay, then the base content, so the
            // player sits at the back.
            youtubeControlsOverlay = inflater.inflate(
                R.layout.youtube_controls_overlay, playbackView, false
            ).apply {
                playbackView.addView(this, 0)
            }

            // Uses an empty custom UI and blocks focus on the player and its children, so D-pad
            // focus stays with the leanback controls and rows. The view also observes the fragment
            // view's lifecycle.
            playerView = YouTubePlayerView(requireContext()).apply {
                inflateCustomPlayerUi(R.layout.empty_youtube_ui)
                isFocusable = false
                descendantFocusability = ViewGroup.FOCUS_BLOCK_DESCENDANTS
                viewLifecycleOwner.lifecycle.addObserver(this)
            }
            playerView.let { playbackView.addView(it, 0) }

            return playbackView
        }

        var title: String? = null
            set(value) {
                field = value
                if (::glue.isInitialized) {
                    glue.title = value
                }
            }

        /**
         * Assigning the same value still calls setVideoId; the retry callback in the outer
         * fragment relies on this to reload.
         */
        var videoId: String? = null
            set(value) {
                field = value
                if (::playerAdapter.isInitialized) {
                    playerAdapter.setVideoId(value)
                }
            }

        var subtitle: String? = null
            set(value) {
                field = value
                if (::glue.isInitialized) {
                    glue.subtitle = value
                }
            }

        lateinit var glue: PlaybackTransportControlGlue<YouTubePlayerAdapter>

        lateinit var recommendationPresenterSelector: RecordingsRowPresenter
        lateinit var adapter: DiffObjectAdapter<Row>
        /**
         * Pending focus positions per row id; each entry is removed the first time its row is
         * selected.
         */
        var rowPositions: MutableMap<Long, Int>? = null

        /**
         * When playback is enabled, the overlay is hidden on a later frame through post; when it
         * is disabled, the overlay is shown at once.
         */
        override fun setPlaybackEnabled(enabled: Boolean) {
            playbackControls?.setFullscreen(enabled)
            if (enabled) {
                youtubeControlsOverlay.post {
                    youtubeControlsOverlay.visibility = if (enabled) View.GONE else View.VISIBLE
                }
            } else {
                youtubeControlsOverlay.visibility = if (enabled) View.GONE else View.VISIBLE
            }
        }

        override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
            super.onViewCreated(view, savedInstanceState)
            // Must run before the glue is built, because the glue and the videoId setter both use
            // playerAdapter.
            playerAdapter = YouTubePlayerAdapter(playerView)

            glue = PlayerControlsGlue(requireContext(), playerAdapter).apply {
                setHost(ExoPlayerBridge(this@PlaybackFragment))
                isSeekEnabled = true
                seekProvider = androidx.leanback.widget.PlaybackSeekDataProvider()
                // Pushes any title, subtitle and video id that were set before the glue and
                // adapter existed, since the setters skipped forwarding them then.
                this@PlaybackFragment.playerAdapter.setVideoId(this@PlaybackFragment.videoId)
                title = this@PlaybackFragment.title
                subtitle = this@PlaybackFragment.subtitle
            }

            val glideRequests = Glide.with(this)

            // ListRow items use the GridPresenter from Koin, built with this fragment's Glide
            // requests; the controls row uses the glue's own presenter. HeaderAwareDiffCallback
            // decides which rows changed when a new list is submitted.
            adapter = DiffObjectAdapter<Row>(
                ClassPresenterSelector().apply {
                    addClassPresenter(
                        ListRow::class.java,
                        PlayerFlows.koin(this@PlaybackFragment).get<Presenter>(
                            GridPresenter::class,
                            null,
                            { parametersOf(glideRequests) },
                        ) as Presenter
                    )
                    addClassPresenter(
                        PlaybackControlsRow::class.java,
                        glue.playbackRowPresenter
                    )
                },
                HeaderAwareDiffCallback.INSTANCE
            )
            setAdapter(adapter)

            // Presenter for the items inside each recommendation row; the outer fragment passes it
            // to every row's ArrayObjectAdapter.
            recommendationPresenterSelector =
                PlayerFlows.koin(this).get<RecordingsRowPresenter>(
                    RecordingsRowPresenter::class,
                    null,
                    { parametersOf(glideRequests, null, null) }
                ) as RecordingsRowPresenter

            addItemSelectedListener(object : OnItemViewSelectedListener {
                override fun onItemSelected(
                    itemViewHolder: Presenter.ViewHolder?,
                    item: Any?,
                    rowViewHolder: RowPresenter.ViewHolder?,
                    row: Row?
                ) {
                    // Restores the focused position of a row once, the first time it is selected
                    rowPositions?.remove(row!!.id)?.let {
                        // A stored index of 0 is dropped without scrolling, since the row already
                        // starts there. For a stored 2 (row focus 3), the grid is scrolled to
                        // index 2 after its next layout pass.
                        if (it > 0 && rowViewHolder is ListRowPresenter.ViewHolder) {
                            val gridView = rowViewHolder.gridView
                            gridView.post(ScrollToPositionTask(gridView, it))
                        }
                    }
                }
            })
        }
    }
}
