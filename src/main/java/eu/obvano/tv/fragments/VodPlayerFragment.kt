/*
 * Hosts VOD playback: an embedded VodPlaybackFragment plus a child navigation graph for overlays
 * such as the PIN and playback-timeout screens, which rests on an empty destination when no
 * overlay is shown. onStart sends the view model either a Start or a Zap action, and onViewCreated
 * wires the child graph, back handling, key interception and a set of binder coroutines, each
 * given this fragment. Each key press restarts an inactivity timer that moves the child graph to
 * the timeout screen. navController and playbackFragment are only set in onViewCreated, so the
 * listeners, runnables and interactor that use them must not run before it.
 */
package eu.obvano.tv.fragments

import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.core.os.bundleOf
import androidx.leanback.widget.BrowseFrameLayout
import androidx.lifecycle.lifecycleScope
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.NavOptions
import androidx.navigation.findNavController
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import br.umtelecom.playtv.R
import app.device.Screen
import app.device.SessionManager
import app.device.SignalHolder
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import timber.log.Timber as Logger
import com.bumptech.glide.Glide
import app.player2.PlayerFragmentFactory
import app.player2.PlayerInteractor
import app.player2.RetryTimer
import app.ui.presenters.DetailPresenter
import app.ui.bindings.BaseAnalyticsFragment
import app.ui.bindings.PinPlaceholderVisibilityLambda
import app.ui.bindings.VodErrorToastCoroutine
import app.ui.bindings.VodPlayerActionHandler
import app.ui.bindings.VodPlayerBindUiContinuation
import app.ui.bindings.VodPlayerBindUiCoroutine
import app.ui.bindings.VodPlayerCallbacks
import app.ui.bindings.VodPlayerFragmentArgs
import app.ui.bindings.VodPlayerInactivityCollector
import app.ui.bindings.VodPlayerLockedCollector
import app.ui.bindings.VodPlayerNavBindingCoroutine
import app.ui.bindings.VodPlayerNotificationCollector
import app.ui.bindings.VodPlayerPlaceholderBinder
import app.ui.bindings.VodPlayerProgressBinder
import app.ui.bindings.VodPlayerRatingContinuation
import app.ui.bindings.VodPlayerRowsBinder
import app.ui.bindings.VodPlayerUiBinder
import app.ui.bindings.VodPlayerUiCollector
import app.ui.bindings.VodPlayerUiCoroutine
import app.ui.bindings.VodRecommendationClickListener
import app.ui.bindings.launchWhenStarted
import app.ui.bindings.invoke
import app.viewmodels.VodPlayerViewModel
import java.util.Date

/**
 * VOD player fragment, hosts the playback fragment and the player navigation.
 */
class VodPlayerFragment : BaseAnalyticsFragment() {
    val signalHolder: SignalHolder by inject()
    internal val sessionManager: SessionManager by inject()

    /**
     * Supplies the vodId and ignoreFollow used for the first Zap in onStart.
     */
    internal val argsViewModel: VodPlayerFragmentArgs by navArgs<VodPlayerFragmentArgs>()
    /**
     * Holds the child player graph's controller, not the activity's. Set in onViewCreated; reading
     * it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var navController: NavController

    internal val playerViewModel: VodPlayerViewModel by viewModel()
    /**
     * Assigned in onViewCreated after the destination listener is registered, which is why that
     * listener checks isInitialized first.
     */
    lateinit var playbackFragment: VodPlaybackFragment

    /**
     * The Glide request manager is created on first access, not at construction.
     */
    internal val fragmentScope = lazy {
        Glide.with(this)
    }

    /**
     * Run by retryScheduler. It asks the view model to restart playback through a coroutine tied
     * to the started state, not by calling the view model directly.
     */
    internal val retryRunnable = Runnable {
        lifecycleScope.launchWhenStarted {
            playerViewModel.actions.send(VodPlayerViewModel.Action.Start)
        }
    }

    private val focusSearchListener = BrowseFrameLayout.OnFocusSearchListener { focused, direction ->
        // Block focus search while the PIN or playback timeout screen is shown
        val destinationId = navController.currentDestination?.id
        if (destinationId == R.id.fragment_pin ||
            destinationId == R.id.fragment_playback_timeout) {
            null
        } else {
            focused
        }
    }

    /**
     * Passed to PlayerFragmentFactory so that player child fragments can leave or restart VOD
     * playback through this fragment.
     */
    @Suppress("DEPRECATION")
    private val playerInteractor = object : PlayerInteractor {
        override fun updateProgress(eventId: Long, ignoreFollow: Boolean) {
            activity?.let {
                // Navigates the activity-level graph and pops fragment_vod_player inclusively, so
                // back from the recording player does not return here.
                it.findNavController(R.id.navHostFragment).navigate(
                    R.id.action_recording_player,
                    bundleOf("eventId" to eventId, "ignoreFollow" to ignoreFollow),
                    NavOptions.Builder().setPopUpTo(R.id.fragment_vod_player, true).build()
                )
            }
        }

        override fun startPlayback(vodId: Long, ignoreFollow: Boolean) {
            // Clears any overlays such as the PIN screen but keeps the empty destination itself,
            // because the inclusive flag is false. The new vodId is then zapped.
            navController.popBackStack(R.id.fragment_empty, false)

            lifecycleScope.launchWhenStarted {
                playerViewModel.actions.send(VodPlayerViewModel.Action.Zap(vodId, ignoreFollow))
            }
        }

        override fun seekTo(channelId: Long, date: Date?, ignoreFollow: Boolean) {
            activity?.let {
                // Same pattern as updateProgress: switches to the TV player and removes this
                // fragment from the activity back stack.
                it.findNavController(R.id.navHostFragment).navigate(
                    R.id.action_tv_player,
                    bundleOf(
                        "channelId" to channelId,
                        "date" to date,
                        "ignoreFollow" to ignoreFollow),
                    NavOptions.Builder().setPopUpTo(R.id.fragment_vod_player, true).build()
                )
            }
        }
    }

    /**
     * Main-looper handler that holds the pending playback timeout.
     */
    private val mainHandler: Handler by lazy { Handler(Looper.getMainLooper()) }
    /**
     * Created on first use, with retryRunnable as the callback it fires.
     */
    internal val retryScheduler: RetryTimer by lazy { RetryTimer().apply { callback = this@VodPlayerFragment.retryRunnable } }

    private val screenTag = Screen.VodPlayerScreen

    override fun getScreenInfo() = screenTag

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The activity intent's data is held in videoUri and cleared while the layout inflates,
        // then put back in onViewCreated. Anything reading intent.data during inflation therefore
        // sees null.
        videoUri = requireActivity().intent.data
        requireActivity().intent.data = null
        return inflater.inflate(R.layout.fragment_vod_player, container, false)
    }

    override fun onStart() {
        super.onStart()

        lifecycleScope.launchWhenStarted {
            // A non-null lastZap means playback was already chosen, so the fragment only resumes.
            // For example, the first start sends Zap(vodId, ignoreFollow), and a later stop and
            // start sends Start.
            val action = if (playerViewModel.state.lastZap != null) {
                VodPlayerViewModel.Action.Start
            } else {
                VodPlayerViewModel.Action.Zap(
                    argsViewModel.vodId,
                    argsViewModel.ignoreFollow
                )
            }

            playerViewModel.actions.send(action)
        }
    }

    override fun onStop() {
        super.onStop()
        // Resets the retry timer whenever the fragment leaves the started state.
        retryScheduler.reset()
    }

    override fun onDestroyView() {
        // The timeout runnable navigates navController, so it is removed before the view and its
        // child nav host are destroyed.
        mainHandler.removeCallbacks(playbackTimeoutRunnable)
        super.onDestroyView()
    }

    @Suppress("DEPRECATION")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Start the player navigation on the empty destination
        val navHostFragment = childFragmentManager
            .findFragmentById(R.id.playerNavHostFragment)!!
        val playerNavigationController = navHostFragment.findNavController()
        val navGraph = playerNavigationController.graph
        // The child graph always starts on fragment_empty, whatever start its resource declares.
        // setGraph must follow so that the changed start takes effect.
        navGraph.setStartDestination(R.id.fragment_empty)
        playerNavigationController.setGraph(navGraph, null)

        playerNavigationController.addOnDestinationChangedListener(object :
            NavController.OnDestinationChangedListener {

            override fun onDestinationChanged(
                controller: NavController,
                destination: NavDestination,
                arguments: Bundle?
            ) {
                // The listener is called once as soon as it is added, so isFirstNavigation skips
                // logging for that call. Later returns to the empty screen are logged.
                // popBackStack with flags 0 removes the entries above the one named PinRequest but
                // keeps that entry.
                if (destination.id == R.id.fragment_empty) {
                    if (!isFirstNavigation) {
                        logScreenView()
                    }
                    childFragmentManager
                        ?.findFragmentById(R.id.playerNavHostFragment)
                        ?.childFragmentManager
                        ?.popBackStack("PinRequest", 0)
                }

                if (::playbackFragment.isInitialized) {
                    // Tells the playback fragment whether any overlay is covering it.
                    playbackFragment.setEmptyDestinationShown(destination.id == R.id.fragment_empty)
                }

                if (isFirstNavigation) {
                    isFirstNavigation = false
                }
            }
        })

        navController = playerNavigationController

        // Restores the data cleared in onCreateView.
        requireActivity().intent.data = videoUri

        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
            // Back first pops an overlay off the child graph. Only when nothing is left to pop
            // does it leave the player through the activity graph. The callback is bound to
            // viewLifecycleOwner, so it goes away with the view.
            if (!navController.popBackStack())
                requireActivity().findNavController(R.id.navHostFragment).popBackStack()
        }

        view.findViewById<BrowseFrameLayout>(R.id.browseFrameLayout).setOnFocusSearchListener(focusSearchListener)

        // The same view is cast to both BrowseFrameLayout and KeyInterceptFrameLayout, so the
        // layout element must satisfy both casts. Every key restarts the inactivity countdown, and
        // returning false lets the key continue to its normal handling.
        view.findViewById<eu.obvano.tv.views.KeyInterceptFrameLayout>(R.id.browseFrameLayout)
            .setOnKeyInterceptListener(View.OnKeyListener { v, keyCode, event ->
                schedulePlaybackTimeout()
                // Do not intercept
                return@OnKeyListener false
            })

        playbackFragment =
            childFragmentManager.findFragmentById(R.id.playbackFragment)
                    as VodPlaybackFragment

        // Set after playbackFragment is found, because the factory needs its viewModel. Fragments
        // this manager creates afterwards get the view model and playerInteractor.
        childFragmentManager.fragmentFactory = PlayerFragmentFactory(
            playbackFragment.viewModel,
            playerInteractor
        )

        // Each binder takes this fragment and is started the same way. Their order here is only
        // the order in which they are launched.
        lifecycleScope.launchWhenStarted(block = VodPlayerBindUiCoroutine(this@VodPlayerFragment))
        lifecycleScope.launchWhenStarted(block = PinPlaceholderVisibilityLambda(this@VodPlayerFragment))
        lifecycleScope.launchWhenStarted(block = VodPlayerUiCollector(this@VodPlayerFragment))
        lifecycleScope.launchWhenStarted(block = VodPlayerLockedCollector(this@VodPlayerFragment))
        lifecycleScope.launchWhenStarted(block = VodPlayerProgressBinder(this@VodPlayerFragment))
        lifecycleScope.launchWhenStarted(block = VodPlayerPlaceholderBinder(this@VodPlayerFragment))
        lifecycleScope.launchWhenStarted(block = VodPlayerRatingContinuation(this@VodPlayerFragment))
        lifecycleScope.launchWhenStarted(block = VodPlayerRowsBinder(this@VodPlayerFragment))
        lifecycleScope.launchWhenStarted(block = VodPlayerBindUiContinuation(this@VodPlayerFragment))

        lifecycleScope.launchWhenStarted(block = VodPlayerInactivityCollector(this@VodPlayerFragment))
        lifecycleScope.launchWhenStarted(block = VodPlayerUiCoroutine(this@VodPlayerFragment))
        lifecycleScope.launchWhenStarted(block = VodPlayerUiBinder(this@VodPlayerFragment))
        lifecycleScope.launchWhenStarted(block = VodErrorToastCoroutine(this@VodPlayerFragment))

        playbackFragment.addItemClickedListener(
            VodRecommendationClickListener(
                this@VodPlayerFragment
            )
        )
        playbackFragment.playbackControls = VodPlayerCallbacks(this@VodPlayerFragment)

        // Throws ClassCastException if the playback fragment's imageLoader is not a
        // DetailPresenter.
        val detailPresenter = (playbackFragment.imageLoader as DetailPresenter)
        detailPresenter.listener = VodPlayerActionHandler(this)

        lifecycleScope.launchWhenStarted(block = VodPlayerNotificationCollector(this@VodPlayerFragment))
        lifecycleScope.launchWhenStarted(block = VodPlayerNavBindingCoroutine(this@VodPlayerFragment))
    }

    @Suppress("DEPRECATION")
    internal fun schedulePlaybackTimeout() {
        mainHandler.removeCallbacks(playbackTimeoutRunnable)

        val timeout = playerViewModel.state.playbackInactivityTimeout

        if (timeout > 0) {
            Logger.d("scheduling playback timeout in %d ms", timeout)
            mainHandler.postDelayed(playbackTimeoutRunnable, timeout)
        }
    }

    private val playbackTimeoutRunnable = Runnable {
        // Opens the timeout screen inside the child graph. The focus search listener checks for
        // that destination.
        navController.navigate(ActionOnlyNavDirections(R.id.action_playback_timeout))
    }

    /**
     * True until the destination listener's first call, which comes from registration and not from
     * a real navigation.
     */
    private var isFirstNavigation = true
    internal var retryPending = false
    /**
     * Holds the intent data from onCreateView until onViewCreated restores it.
     */
    private var videoUri: Uri? = null
}
