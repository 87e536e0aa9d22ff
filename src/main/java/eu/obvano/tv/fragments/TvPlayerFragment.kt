/*
 * Runs the live TV player screen. It inflates the player layout and sets up a nested navigation
 * graph that always starts on an empty destination. It then hands the fragment itself to a set of
 * collectors, binders and key listeners that run while it is started. Playback requests from
 * onStart, the retry runnable, the two date listeners and the interactor all become PlayerAction
 * values sent to playerViewModel.actions. A main-looper handler and two timers hold delayed work,
 * and onStop clears all of it. Back presses go first to the nested graph, then to the hints, and
 * only then leave the player.
 */
package eu.obvano.tv.fragments

import android.content.SharedPreferences
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.addCallback
import androidx.core.os.bundleOf
import androidx.leanback.widget.BrowseFrameLayout
import androidx.lifecycle.lifecycleScope
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavController
import androidx.navigation.findNavController
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.navArgs
import androidx.navigation.navOptions
import br.umtelecom.playtv.R
import app.device.Screen
import app.device.SessionManager
import app.device.SignalHolder
import eu.obvano.tv.views.KeyInterceptFrameLayout
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import app.player.DateCallback
import app.player.DateListener
import timber.log.Timber as Logger
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.player2.MessageTimer
import app.player2.RetryTimer
import app.ui.bindings.BaseAnalyticsFragment
import app.ui.bindings.PlaybackInactivityCollector
import app.ui.bindings.RcuNumberListener
import app.ui.bindings.TvPlaybackFragment
import app.ui.bindings.TvPlayerBindJob
import app.ui.bindings.TvPlayerFragmentArgs
import app.ui.bindings.TvPlayerKeyListener
import app.ui.bindings.TvPlayerNavCollector
import app.ui.bindings.TvPlayerNotificationCollector
import app.ui.bindings.TvPlayerTimeoutBinding
import app.ui.bindings.TvPlayerVendorObserver
import app.ui.bindings.launchWhenStarted
import app.viewmodels.PlayerViewModel2
import app.viewmodels.PlayerViewModel2.PlayerAction

class TvPlayerFragment : BaseAnalyticsFragment() {

    internal val args by navArgs<TvPlayerFragmentArgs>()

    /**
     * Assigned in onViewCreated; the focus listener, the timeout runnable and
     * PlayerInteractor.seekTo read it, so they must not run before the view is created or they
     * throw UninitializedPropertyAccessException.
     */
    lateinit var navController: NavController

    val navHostScope by lazy { lifecycleScope }

    /**
     * Holds the activity intent's data from onCreateView until onViewCreated puts it back.
     */
    private var initialUri: Uri? = null

    internal val repository = inject<SessionManager>()

    private val sharedPreferences by inject<SharedPreferences>()

    internal val settingsService = inject<SignalHolder>()

    var rcuVisible = false
    /**
     * Computed once when the fragment is constructed: true if any of the three flags is still
     * unset. For example, with only tv_channels_opened written it is true. The back handler
     * writing all three later does not update this instance.
     */
    internal var tutorialPending =
        !sharedPreferences.getBoolean("tv_channels_opened", false) ||
                !sharedPreferences.getBoolean("tv_events_opened", false) ||
                !sharedPreferences.getBoolean("tv_tv_guide_opened", false)

    override fun getScreenInfo(): Screen = Screen.TvPlayerScreen

    var navigationListener: TvPlaybackFragment? = null

    /**
     * Runs on the main looper, so its runnables may touch views. It is shared by the RCU-number
     * hide and the playback timeout, and onStop removes everything queued on it.
     */
    internal val handler by lazy { Handler(Looper.getMainLooper()) }

    /**
     * Uses requireView, so it only works while the fragment still has a view.
     */
    internal val hideRcuNumberRunnable = Runnable {
        requireView().findViewById<TextView>(R.id.textViewRcuNumber).run {
            visibility = View.GONE
        }
    }

    /**
     * Serves as the retry callback of rcuTimeoutTimer. The zap is sent only once the lifecycle is
     * at least started.
     */
    private val onRetryRunnable = Runnable {
        lifecycleScope.launchWhenStarted {
            playerViewModel.actions.send(PlayerAction.ZapToPreviousChannel)
        }
    }

    /**
     * Returning null lets the default focus search pick the next view, so the PIN or timeout
     * overlay can take focus. Returning focused pins focus to the current view. A null current
     * destination falls into the else branch.
     */
    private val focusSearchListener = BrowseFrameLayout.OnFocusSearchListener { focused, _ ->
        // keeps the focus in place unless the PIN or playback timeout screen is shown
        val current = navController.currentDestination

        when (current?.id) {
            R.id.fragment_pin, R.id.fragment_playback_timeout -> null
            else -> focused
        }
    }

    /**
     * On reaching the empty destination it logs a screen view (except on the first callback) and
     * drops any PinRequest result listener on the nested host. It then tells navigationListener
     * whether the overlay stack is empty. The first callback, whatever its destination, clears
     * firstStart.
     */
    private val mBrowseBackStackListener =
        NavController.OnDestinationChangedListener { _, destination, _ ->
            Logger.d("onDestinationChanged(destination: %s)", destination)

            if (destination.id == R.id.fragment_empty) {
                if (!firstStart) {
                    logScreenView()
                }

                childFragmentManager.findFragmentById(R.id.playerNavHostFragment)
                    ?.childFragmentManager?.clearFragmentResultListener("PinRequest")
            }

            navigationListener?.setDestinationEmpty(destination.id == R.id.fragment_empty)

            if (firstStart) {
                firstStart = false
            }
        }

    val playerViewModel by viewModel<PlayerViewModel2>()

    /**
     * Stays true until the destination listener's first call. This keeps the initial arrival at
     * fragment_empty from being logged as a screen view.
     */
    private var firstStart = true

    internal val onEventRequestedListener = EventRequestListener(this)

    internal val onStreamRequestedListener = StreamRequestListener(this)

    internal val playerInteractor = PlayerInteractor(this)

    /**
     * Opens the timeout overlay inside the nested graph; it is posted only by
     * schedulePlaybackTimeout.
     */
    private val playbackTimeoutRunnable = Runnable {
        navController.navigate(ActionOnlyNavDirections(R.id.action_playback_timeout))
    }

    /**
     * This is a Lazy object, not a delegate, so callers read .value. The skeleton "MMMMd" yields
     * month name and day in locale order, such as "March 5" or "5 March".
     */
    internal val dateFormat = lazy {
        SimpleDateFormat(
            android.text.format.DateFormat.getBestDateTimePattern(Locale.getDefault(),
                "MMMMd"),
            Locale.getDefault()
        )
    }

    /**
     * Also a Lazy object; onStop reads .value to reset it, which creates the timer if nothing used
     * it yet.
     */
    internal val rcuTimeoutTimer = lazy {
        RetryTimer().apply {
            callback = onRetryRunnable
        }
    }


    /**
     * Removing the pending runnable first makes each call restart the countdown rather than stack
     * a second one. A timeout of 0 or less only cancels. For example, 600000 navigates to the
     * timeout screen ten minutes after the last call.
     */
    fun schedulePlaybackTimeout() {
        handler.removeCallbacks(playbackTimeoutRunnable)

        val timeout = playerViewModel.state.playbackInactivityTimeout

        if (timeout > 0) {
            Logger.d("scheduling playback timeout in %s ms", timeout)

            handler.postDelayed(playbackTimeoutRunnable, timeout)
        }
    }

    val inactivityTimer by lazy {
        MessageTimer().apply {
            listener = RcuNumberListener(this@TvPlayerFragment)
        }
    }

    /**
     * Needs an attached context, so .value must not be read before attach.
     */
    internal val timeFormat = lazy { android.text.format.DateFormat.getTimeFormat(requireContext()) }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Between here and onViewCreated the activity intent carries no data.
        initialUri = requireActivity().intent.data

        requireActivity().intent.apply {
            data = null
        }

        return inflater.inflate(R.layout.fragment_tv_player, container, false)
    }


    override fun onStart() {
        super.onStart()

        // A null lastZap means nothing has played yet, so playback starts fresh. Otherwise every
        // later onStart re-zaps to the previous channel.
        lifecycleScope.launchWhenStarted {
            val initAction = when (playerViewModel.state.lastZap) {
                null -> PlayerAction.StartPlayback
                else -> PlayerAction.ZapToPreviousChannel
            }

            playerViewModel.actions.send(initAction)
        }
    }

    override fun onStop() {
        super.onStop()
        // clear unprocessed message handlers
        handler.removeCallbacksAndMessages(null)
        inactivityTimer.getHandler().removeCallbacksAndMessages(null)
        // Reading value here creates the retry timer if it did not exist yet.
        rcuTimeoutTimer.value.reset()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Throws if the layout has no nested nav host.
        val navHostFragment =
            childFragmentManager.findFragmentById(R.id.playerNavHostFragment)!!

        val controller = NavHostFragment.findNavController(navHostFragment)
        val graph = controller.graph
        // Setting the graph again makes fragment_empty the start destination whatever the XML
        // graph declares.
        graph.startDestination = R.id.fragment_empty
        controller.setGraph(graph, null)

        // Navigation calls a newly added listener at once with the current destination, so the
        // first callback arrives here while firstStart is still true.
        controller.addOnDestinationChangedListener(mBrowseBackStackListener)

        navController = controller

        // restore the intent data taken in onCreateView
        requireActivity().intent.data = initialUri

        // Bound to viewLifecycleOwner, so the callback goes away with the view. navigateUp first
        // closes any overlay in the nested graph.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
            if (navController.navigateUp()) {
                return@addCallback
            }
            // let the navigation listener handle the back event first,
            // otherwise leave the player
            if (!(navigationListener?.hideHints() == true).apply {
                    // apply runs this block with the Boolean as this and returns it unchanged.
                    // When hints were hidden, all three tutorial flags are stored and the player
                    // stays open.
                    if (this) {
                        sharedPreferences.edit()
                            .putBoolean("tv_channels_opened", true)
                            .putBoolean("tv_events_opened", true)
                            .putBoolean("tv_tv_guide_opened", true)
                            .apply()
                    }
                }) {
                // Reached when navigationListener is null or did not hide hints; it pops the
                // player off the activity-level graph.
                requireActivity().findNavController(R.id.navHostFragment).popBackStack()
            }
        }


        // The same view id is cast here as BrowseFrameLayout and below as KeyInterceptFrameLayout,
        // so that view must be of a type that is both.
        requireView().findViewById<BrowseFrameLayout>(R.id.browseFrameLayout)
            .setOnFocusSearchListener(focusSearchListener)

        // Each collector receives this fragment and is launched through launchWhenStarted on the
        // fragment's lifecycle scope.
        lifecycleScope.launchWhenStarted(PlaybackInactivityCollector(this@TvPlayerFragment))

        lifecycleScope.launchWhenStarted(TvPlayerTimeoutBinding(this@TvPlayerFragment))

        lifecycleScope.launchWhenStarted(TvPlayerVendorObserver(this@TvPlayerFragment))

        lifecycleScope.launchWhenStarted(TvPlayerBindJob(this@TvPlayerFragment))

        requireView()
            .findViewById<KeyInterceptFrameLayout>(R.id.browseFrameLayout)
            .setOnKeyInterceptListener(TvPlayerKeyListener(this@TvPlayerFragment))

        lifecycleScope.launchWhenStarted(TvPlayerNotificationCollector(this@TvPlayerFragment))

        lifecycleScope.launchWhenStarted(TvPlayerNavCollector(this@TvPlayerFragment))
    }

    companion object {
        const val placeholderId = 0

        /**
         * Forwards a changed date as UpdateEventWithDate once the fragment is started.
         */
        internal class EventRequestListener(private val fragment: TvPlayerFragment) : DateListener {
            override fun onDateChanged(date: Date) {
                Logger.d("onEventRequested(date: %s)", date)

                fragment.lifecycleScope.launchWhenStarted {
                    fragment.playerViewModel.actions.send(PlayerAction.UpdateEventWithDate(date))
                }
            }
        }

        /**
         * Passes the possibly null date and the force flag unchanged into ZapToSameChannel.
         */
        internal class StreamRequestListener(private val fragment: TvPlayerFragment) : DateCallback {
            override fun onDate(date: Date?, force: Boolean) {
                Logger.d("onStreamRequested(date: %s)", date)

                fragment.lifecycleScope.launchWhenStarted {
                    fragment.playerViewModel.actions.send(PlayerAction.ZapToSameChannel(date, force))
                }
            }


        }
    }

    internal class PlayerInteractor(private val fragment: TvPlayerFragment) : app.player2.PlayerInteractor {
        override fun seekTo(channelId: Long, date: Date?, userRequested: Boolean) {
            Logger.d("zap(channelId: %s, date: %s)", channelId, date)

            // Pops back to fragment_empty and keeps it, closing any overlay before the zap is
            // sent.
            fragment.navController.popBackStack(R.id.fragment_empty, false)

            fragment.lifecycleScope.launchWhenStarted {
                fragment.playerViewModel.actions
                    .send(PlayerAction.Zap(channelId = channelId, date = date,
                        ignoreFollow = userRequested))
            }
        }

        /**
         * Does nothing when the fragment is detached. Otherwise it opens the VOD player with the
         * channel id under "vodId" and pops this player inclusively, so back from there skips it.
         */
        override fun startPlayback(channelId: Long, ignoreFollow: Boolean) {
            (fragment.activity ?: return).let { activity ->
                val bundle = bundleOf("vodId" to channelId,
                    "ignoreFollow" to ignoreFollow)
                val options = navOptions {
                    launchSingleTop = false
                    popUpTo(R.id.fragment_tv_player) {
                        inclusive = true
                    }
                }
                activity.findNavController(R.id.navHostFragment)
                    .navigate(R.id.action_vod_player, bundle,
                        options)
            }
        }

        /**
         * Same pattern as startPlayback, but it opens the recording player with the event id under
         * "eventId".
         */
        override fun updateProgress(eventId: Long, ignoreFollow: Boolean) {
            (fragment.activity ?: return).let { activity ->
                val bundle = bundleOf("eventId" to eventId,
                    "ignoreFollow" to ignoreFollow)
                val options = navOptions {
                    launchSingleTop = false
                    popUpTo(R.id.fragment_tv_player) {
                        inclusive = true
                    }
                }

                activity.findNavController(R.id.navHostFragment)
                    .navigate(R.id.action_recording_player, bundle,
                        options)
            }
        }
    }

}
