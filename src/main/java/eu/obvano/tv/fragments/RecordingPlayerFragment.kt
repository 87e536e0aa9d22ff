/*
 * Plays a recording inside a screen that also holds a nested navigation host for overlays, such as
 * the PIN and playback-timeout destinations. On start it sends the view model a Zap for the event
 * from the nav args, or a Stop if a zap has already happened. In onViewCreated it launches a
 * series of bind extension functions that connect view-model state to this fragment. Key presses
 * seen by the intercepting layout restart an inactivity timer that navigates to the timeout
 * destination. Child fragments get playerInteractor through PlayerFragmentFactory, so they can
 * re-zap in place or replace this screen with the VOD or TV player.
 */
package eu.obvano.tv.fragments

import app.device.Screen
import app.device.SessionManager
import app.device.SignalHolder
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.format.DateFormat
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.core.os.bundleOf
import androidx.leanback.widget.BrowseFrameLayout
import androidx.lifecycle.lifecycleScope
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavController
import androidx.navigation.NavOptions
import androidx.navigation.findNavController
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import br.umtelecom.playtv.R
import eu.obvano.tv.views.KeyInterceptFrameLayout
import java.text.DateFormat as JavaDateFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.HashMap
import java.util.Locale
import com.bumptech.glide.Glide
import timber.log.Timber as Logger
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.player2.PlayerFragmentFactory
import app.player2.PlayerInteractor
import app.player2.RetryTimer
import app.ui.presenters.DetailsPresenter
import app.ui.bindings.BaseAnalyticsFragment
import app.ui.bindings.RecordingPlayerActions
import app.ui.bindings.RecordingPlayerClickListener
import app.ui.bindings.RecordingPlayerFragmentArgs
import app.ui.bindings.RecordingPlayerListener
import app.ui.bindings.bind
import app.ui.bindings.bindCover
import app.ui.bindings.bindEpgState
import app.ui.bindings.bindError
import app.ui.bindings.bindHeaderParams
import app.ui.bindings.bindInactivity
import app.ui.bindings.bindInfo
import app.ui.bindings.bindJob
import app.ui.bindings.bindNotifications
import app.ui.bindings.bindPinRequired
import app.ui.bindings.bindPoster
import app.ui.bindings.bindProgress
import app.ui.bindings.bindStream
import app.ui.bindings.bindVisibility
import app.viewmodels.RecordingPlayerViewModel as PlayerViewModel3
import app.viewmodels.RecordingPlayerViewModel.Action.Stop
import app.viewmodels.RecordingPlayerViewModel.Action.Zap

class RecordingPlayerFragment : BaseAnalyticsFragment() {
	private val navArgs: RecordingPlayerFragmentArgs by navArgs()
	val appSettings by inject<SignalHolder>()
	val repository = inject<SessionManager>()
	val viewModel by viewModel<PlayerViewModel3>()
	lateinit var navController: NavController
	lateinit var playbackFragment: RecordingPlaybackFragment
	val requestManager = lazy { Glide.with(this) }
	private val mainHandler by lazy { Handler(Looper.getMainLooper()) }
	/**
	 * Created on first lookup and cleared in onDestroyView and onStopHook, so views from a
	 * destroyed hierarchy are not handed out again.
	 */
	private var viewCache: HashMap<Int, View?>? = null
    private val screen = Screen.RecordingPlayerScreen
    /**
     * Stays true until the first destination change, so the initial arrival at fragment_empty does
     * not log a screen view.
     */
    private var isInitialNavigation: Boolean = true
    var pendingStart: Boolean = false
    /**
     * Holds the activity's intent data between onCreateView and onViewCreated.
     */
    private var recordingUri: Uri? = null
    /**
     * The lazy block reads onRetryRunnable only on first access. That property is declared further
     * down, so an eager initializer here would read it before it was set and capture null.
     */
    val retryController = lazy { RetryTimer().apply { callback = onRetryRunnable } }


    /**
     * The "MMMMd" skeleton gives a full month name plus day, with their order and separators
     * chosen for the current locale.
     */
    val dateFormat: JavaDateFormat by lazy {
        SimpleDateFormat(
            DateFormat.getBestDateTimePattern(Locale.getDefault(), "MMMMd"),
            Locale.getDefault()
        )
    }

    /**
     * Lazy because requireContext throws before the fragment is attached. The format follows the
     * device's 12/24-hour setting.
     */
    val timeFormat: JavaDateFormat by lazy {
        DateFormat.getTimeFormat(requireContext())
    }


    override fun getScreenInfo(): Screen {
        return screen;
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
		// keep the activity's intent data away from child fragments until the view is set up
		recordingUri = requireActivity().intent.data
		requireActivity().intent.data = null
		return inflater.inflate(R.layout.fragment_recording_player, container, false)
	}

	@Suppress("UNCHECKED_CAST")
	fun <T : View> findCachedView(id: Int): T? {
		if (viewCache == null) {
			viewCache = HashMap()
		}
		var view: View? = viewCache!![id]
		if (view == null) {
			view = this.view
			if (view == null) {
				return null
			}
			view = view.findViewById(id)
			viewCache!![id] = view
		}
		return view as T?
	}

	override fun onDestroyView() {
		super.onDestroyView()
		viewCache?.clear()
		// Drops a pending timeout so it cannot navigate after the view and its nav host are gone.
		mainHandler.removeCallbacks(playbackTimeoutRunnable)
	}



	override fun onStart() {
		super.onStart()
		// The first start has no lastZap and zaps the event from the nav args. Any later start,
		// with a zap already recorded, sends Stop instead.
		lifecycleScope.launchWhenStarted {
			if (viewModel.state.lastZap != null) {
				viewModel.actions.send(Stop)
			} else {
				viewModel.actions.send(Zap(
					eventId = navArgs.eventId,
					ignoreFollow = navArgs.ignoreFollow
				))
			}
		}
	}

	override fun onStop() {
		super.onStop()
		// Resets the retry timer when the fragment leaves the started state.
		retryController.value.reset()
	}
    
    /**
     * Only sends Stop once the lifecycle is at least started.
     */
    private val onRetryRunnable = Runnable { lifecycleScope.launchWhenStarted { viewModel.actions.send(Stop) } }

	private val playbackTimeoutRunnable = Runnable {
		navController.navigate(ActionOnlyNavDirections(R.id.action_playback_timeout))
	}

	/**
	 * Any pending timeout is removed before a new one is scheduled, so each key press pushes the
	 * deadline back. A timeout of 0 or less disables it; 60000 fires one minute after the last key
	 * press.
	 */
	fun resetPlaybackTimeout() {
		mainHandler.removeCallbacks(playbackTimeoutRunnable)
		val timeout = viewModel.state.playbackInactivityTimeout
		if (timeout > 0L) {
			Logger.d("scheduling playback timeout in $timeout ms")
			mainHandler.postDelayed(playbackTimeoutRunnable, timeout)
		}
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)

		// The layout must contain the nested nav host; the !! throws otherwise.
		val childFragment = childFragmentManager.findFragmentById(R.id.playerNavHostFragment)!!
		val navController = childFragment.findNavController()
		navController.graph = navController.graph.apply {
			// fragment_empty is the state with no overlay shown.
			setStartDestination(R.id.fragment_empty)
		}
		// Coming back to fragment_empty logs a screen view (except on the initial arrival) and
		// clears any PinRequest result left behind by the PIN overlay. Controls auto-hide only
		// while no overlay is shown.
		navController.addOnDestinationChangedListener { _, destination, _ ->
			if (destination.id == R.id.fragment_empty) {
				if (!isInitialNavigation) {
					logScreenView()
				}

				childFragmentManager.findFragmentById(R.id.playerNavHostFragment)?.also { fragment ->
					fragment.childFragmentManager.clearFragmentResult("PinRequest")
				}
			}

			// playbackFragment is assigned further down in this method, so destination changes
			// that arrive earlier skip this step.
			if (::playbackFragment.isInitialized) {
				playbackFragment.setControlsOverlayAutoHideEnabled(destination.id == R.id.fragment_empty)
			}

			if (isInitialNavigation) {
				isInitialNavigation = false
			}
		}
		// Kept for the back handler, the timeout runnable and the focus listener.
		this.navController = navController

		// hand the intent data back to the activity
		requireActivity().intent.data = recordingUri

		// Tied to viewLifecycleOwner, so the callback is removed along with the view.
		requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
			if (!this@RecordingPlayerFragment.navController.popBackStack()) {
				// nothing left inside the player, leave the player screen
				requireActivity().findNavController(R.id.navHostFragment).popBackStack()
			}
		}

		(findCachedView<KeyInterceptFrameLayout>(R.id.browseFrameLayout)!!).apply {
			onFocusSearchListener = focusSearchListener
		}

		findCachedView<KeyInterceptFrameLayout>(R.id.browseFrameLayout)!!
				.setOnKeyInterceptListener(object : android.view.View.OnKeyListener {
					override fun onKey(v: View?, keyCode: Int, event: KeyEvent?): Boolean {
						// Returning false lets the key reach normal handling; the listener only
						// restarts the timer.
						resetPlaybackTimeout()
						return false
					}
				})

		playbackFragment = childFragmentManager.findFragmentById(R.id.playbackFragment) as RecordingPlaybackFragment
		// Set after playbackFragment is found, because the factory needs its playerController.
		// Fragments the child manager creates from here on receive playerInteractor.
		childFragmentManager.fragmentFactory = PlayerFragmentFactory(
				playbackFragment.playerController,
				playerInteractor)

		// Each bind runs in its own coroutine, which is suspended while the lifecycle is below
		// started.
		lifecycleScope.launchWhenStarted { viewModel.bind(this@RecordingPlayerFragment) }

		lifecycleScope.launchWhenStarted { viewModel.bindJob(this@RecordingPlayerFragment) }

		lifecycleScope.launchWhenStarted { viewModel.bindPinRequired(this@RecordingPlayerFragment) }

		lifecycleScope.launchWhenStarted { viewModel.bindVisibility(this@RecordingPlayerFragment) }

		lifecycleScope.launchWhenStarted { viewModel.bindProgress(this@RecordingPlayerFragment) }

		lifecycleScope.launchWhenStarted { viewModel.bindInfo(this@RecordingPlayerFragment) }

		lifecycleScope.launchWhenStarted { viewModel.bindCover(this@RecordingPlayerFragment) }

		lifecycleScope.launchWhenStarted { viewModel.bindStream(this@RecordingPlayerFragment) }

		lifecycleScope.launchWhenStarted { viewModel.bindInactivity(this@RecordingPlayerFragment) }

		lifecycleScope.launchWhenStarted { viewModel.bindPoster(this@RecordingPlayerFragment) }

		lifecycleScope.launchWhenStarted { viewModel.bindError(this@RecordingPlayerFragment) }

		lifecycleScope.launchWhenStarted { viewModel.bindHeaderParams(this@RecordingPlayerFragment) }

		playbackFragment.addItemClickedListener(RecordingPlayerClickListener(this))

		playbackFragment.playbackControls = RecordingPlayerListener(this)

		(playbackFragment.detailsPresenter as DetailsPresenter).actionListener = RecordingPlayerActions(this)

		lifecycleScope.launchWhenStarted { viewModel.bindNotifications(this@RecordingPlayerFragment) }

		lifecycleScope.launchWhenStarted { viewModel.bindEpgState(this@RecordingPlayerFragment) }
	}

	private val playerInteractor = object : PlayerInteractor {
		override fun updateProgress(eventId: Long, ignoreFollow: Boolean) {
			// Pops back to fragment_empty but keeps it, closing any overlay before the new event
			// is zapped.
			navController.popBackStack(R.id.fragment_empty, false)
			lifecycleScope.launchWhenStarted { viewModel.actions.send(Zap(eventId, ignoreFollow)) }
		}

		override fun startPlayback(vodId: Long, ignoreFollow: Boolean) {
			// Does nothing while the fragment is not attached to an activity.
			activity?.also { activity ->
				val navController = activity.findNavController(R.id.navHostFragment)
				// Popping the recording player inclusively makes the VOD player replace this
				// screen rather than stack on top of it.
				val navOptions = NavOptions.Builder()
						.setPopUpTo(R.id.fragment_recording_player, true)
						.build()
				val args = bundleOf(
						"vodId" to vodId,
						"ignoreFollow" to ignoreFollow
				)
				navController.navigate(R.id.action_vod_player, args, navOptions)
			}
		}

		// Like startPlayback, but opens the TV player at the given channel and date. A null date
		// is passed through unchanged.
		override fun seekTo(channelId: Long, date: Date?, ignoreFollow: Boolean) {
			activity?.also { activity ->
				val navController = activity.findNavController(R.id.navHostFragment)
				val navOptions = NavOptions.Builder()
						.setPopUpTo(R.id.fragment_recording_player, true)
						.build()
				val args = bundleOf(
						"channelId" to channelId,
						"date" to date,
						"ignoreFollow" to ignoreFollow
				)
				navController.navigate(R.id.action_tv_player, args, navOptions)
			}
		}
	}

	/**
	 * Checks the nested controller's current destination on every focus search, so it must run
	 * only after onViewCreated has set navController.
	 */
	private val focusSearchListener = BrowseFrameLayout.OnFocusSearchListener { focused, _ ->
		// focus stays where it is while the PIN or playback timeout screen is shown
		when (navController.currentDestination?.id) {
			R.id.fragment_playback_timeout,
			R.id.fragment_pin -> null
			else -> focused
		}
	}

	/**
	 * Clears the view cache here as well as in onDestroyView.
	 */
	override fun onStopHook() {
		viewCache?.clear()
	}

}
