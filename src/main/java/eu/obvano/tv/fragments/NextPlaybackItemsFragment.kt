/*
 * Shows a leanback rows list of follow-up content and, when a countdown runs out, opens the
 * current recommendation either through the injected player interactor or by navigating to a
 * player destination. The view model is built from the navigation arguments id and type. The
 * started-state coroutines and the click and selection listeners all receive this fragment, so
 * they can reach its rows fragment, view model, cached views and current recommendation. The
 * countdown is cancelled in onStop and restarted from its full length in onStart. Its finish
 * handler reads currentRecommendation, so whatever sets that field decides what plays.
 */
package eu.obvano.tv.fragments

import android.os.Bundle
import android.os.CountDownTimer
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.leanback.app.RowsSupportFragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import br.umtelecom.playtv.R
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import app.ui.bindings.BaseAnalyticsFragment
import app.ui.bindings.NextPlaybackClickListener
import app.ui.bindings.NextPlaybackItemsFragmentArgs
import app.ui.bindings.NextPlaybackSelectedListener
import app.device.AnalyticsEvent
import app.device.Screen
import eu.obvano.data.model.Recommendation
import eu.obvano.data.model.RecommendationType
import org.koin.android.ext.android.get
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import app.player2.DiffObjectAdapter
import app.player2.HeaderAwareDiffCallback
import app.player2.PlayerInteractor
import app.ui.presenters.GridPresenter
import app.ui.presenters.RecommendationPresenter
import app.ui.bindings.NextPlaybackBinder
import app.ui.bindings.NextPlaybackBindingJob
import app.ui.bindings.NextPlaybackErrorCollector
import app.ui.bindings.NextPlaybackErrorCollector2
import app.ui.bindings.NextPlaybackProgressCoroutine
import app.ui.bindings.openContentWithType
import app.ui.bindings.seekTo
import app.ui.bindings.startPlayback
import app.ui.bindings.updateProgress
import app.viewmodels.NextPlaybackItemsViewModel
import java.util.concurrent.TimeUnit

/**
 * Shows the items that can be played next and starts the chosen one after a countdown.
 */
class NextPlaybackItemsFragment(
    // Receives the next item to play; when null the fragment navigates to the player instead
    val listener: PlayerInteractor? = null,
) : BaseAnalyticsFragment() {

    override fun getScreenInfo(): Screen = Screen.NextPlaybackItemsScreen


    /**
     * Assigned in onViewCreated from the child fragment manager; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var rowsFragment: RowsFragment
    /**
     * Read by the countdown's onFinish: null or any value that is not a Recommendation means
     * nothing plays when the countdown ends, while a Recommendation plays according to its type.
     */
    var currentRecommendation: Any? = null

    // Cache used by findCachedViewById
    private var viewCache: HashMap<Int, View?>? = null

    /**
     * Handles scheduling countdown and starting playback once it reaches 0.
     */
    val countdownTimer = NextItemCountdownTimer(this, 15_000L, 1_000L)
    /**
     * Set by onStop and cleared by onStart, so the timer is restarted only after a stop has
     * cancelled it, not on every start.
     */
    private var countdownStopped = false

    /**
     * Navigation arguments are read lazily; the first access to value needs the fragment's
     * arguments to hold them.
     */
    private val playbackStateLazy1: Lazy<NextPlaybackItemsFragmentArgs> =
        navArgs<NextPlaybackItemsFragmentArgs>()

    // region View Models
    internal val viewModelLazy: Lazy<NextPlaybackItemsViewModel> =
        viewModel<NextPlaybackItemsViewModel> {
            // Evaluated only when the view model is first created, so id and type are read from
            // the arguments at that moment and handed to the Koin definition in that order.
            parametersOf(playbackStateLazy1.value.id, playbackStateLazy1.value.type)
        }
    // endregion

    // region Lifecycle functions
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // The layout must contain R.id.rowsFragment hosting a RowsFragment, or the cast in
        // onViewCreated fails, and it must contain textViewCountDown for the timer's ticks.
        return inflater.inflate(R.layout.fragment_next_playback_items, container, false)
    }

    override fun onStart() {
        super.onStart()
        if (countdownStopped) {
            countdownStopped = false
            // CountDownTimer.start begins again from the full 15 000 ms, so a screen stopped with
            // 4 s left shows 15 s again when it returns rather than resuming at 4.
            countdownTimer.start()
        }
    }

    override fun onStop() {
        super.onStop()

        // Cancelling on stop keeps onFinish from starting playback or navigating while the screen
        // is not visible; onStart restarts the timer when the screen comes back.
        countdownTimer.cancel()
        countdownStopped = true
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Drops views from the destroyed hierarchy so findCachedViewById does not return views of
        // an old layout after the view is recreated.
        viewCache?.clear()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Rows fragment embedded in the layout
        rowsFragment = childFragmentManager.findFragmentById(R.id.rowsFragment) as RowsFragment

        // Each launchWhenStarted block runs in the view lifecycle scope: it is suspended while the
        // view is below STARTED and cancelled when the view is destroyed, and all five are
        // launched again for each new view.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            NextPlaybackBinder(this@NextPlaybackItemsFragment).bind()
        }

        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            NextPlaybackBindingJob(this@NextPlaybackItemsFragment)
        }

        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            NextPlaybackErrorCollector(this@NextPlaybackItemsFragment).collect()
        }

        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            NextPlaybackErrorCollector2(this@NextPlaybackItemsFragment).bindUi()
        }

        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            NextPlaybackProgressCoroutine(this@NextPlaybackItemsFragment).invoke(this)
        }

        // Respond to user interactions (clicks)
        rowsFragment.onItemViewClickedListener = NextPlaybackClickListener(this)

        // Respond to user navigation (scrolls)
        rowsFragment.onItemViewSelectedListener = NextPlaybackSelectedListener(this)

    }
    // endregion

    // Cachable findViewById
    fun findCachedViewById(viewId: Int): View? {
        // The map is created on first use and lives until onDestroyView clears it.
        val cache = viewCache ?: HashMap<Int, View?>().also { viewCache = it }
        var cachedView = cache[viewId]
        // A null entry, whether missing or stored from a failed lookup, triggers a fresh
        // findViewById, so a view that was absent before is still found later.
        if (cachedView == null) {
            // Before the view exists or after it is destroyed, null is returned and nothing is
            // cached.
            val rootView = view ?: return null
            cachedView = rootView.findViewById(viewId)
            cache[viewId] = cachedView
        }
        return cachedView
    }

    // region Nested classes
    class RowsFragment : RowsSupportFragment() {

        /**
         * Glide.with(this) ties image loads to this rows fragment's lifecycle; lazy defers
         * creating it until a presenter or the adapter first needs it.
         */
        private val glide: Lazy<RequestManager> = lazy { Glide.with(this) }

        internal val rowPresenter: Lazy<RecommendationPresenter> = inject<RecommendationPresenter> {
            parametersOf(glide.value, null, null)
        }

        // Set up the recommendations grid adapter
        val recommendationsAdapter = lazy {
            // The grid presenter and the row presenter are given the same Glide request manager.
            val gridPresenter = get<GridPresenter> { parametersOf(glide.value) }

            DiffObjectAdapter(gridPresenter, HeaderAwareDiffCallback.INSTANCE)
        }

        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)

            // Reading value here creates the adapter once per fragment instance; every later
            // access to recommendationsAdapter returns that same object.
            adapter = recommendationsAdapter.value
        }

        override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?,
        ): View? {
            // Views inflated by the leanback rows fragment take their attributes from
            // NextPlaybackItemsFragmentStyle layered over the caller's theme.
            return super.onCreateView(
                inflater.cloneInContext(
                    ContextThemeWrapper(
                        inflater.context,
                        R.style.NextPlaybackItemsFragmentStyle
                    )
                ),
                container,
                savedInstanceState
            )
        }

        override fun onStart() {
            super.onStart()

            // Gives the rows view focus each time the fragment starts so D-pad input lands on the
            // recommendations; with no view nothing happens.
            view?.requestFocus()
        }
    }

    /**
     * A countdown timer that starts the current recommendation when it finishes.
     */
    class NextItemCountdownTimer(
        private val fragment: NextPlaybackItemsFragment,
        millisInFuture: Long,
        countDownInterval: Long,
    ) :
        CountDownTimer(millisInFuture, countDownInterval) {

        /**
         * Called about once per interval with the time left; the cast below throws if the layout
         * has no textViewCountDown, because findCachedViewById then returns null.
         */
        override fun onTick(millisUntilFinished: Long) {
            // Update next up text count down field with remaining time
            val textViewCountDown = fragment.findCachedViewById(R.id.textViewCountDown) as TextView
            val nextPlaybackCountdown = millisUntilFinished

            // TimeUnit.toSeconds truncates, so 9 400 ms left is shown as 9.
            textViewCountDown.text = fragment.getString(
                R.string.label_next_in, TimeUnit.MILLISECONDS.toSeconds(
                    nextPlaybackCountdown
                )
            )
        }

        override fun onFinish() {
            // Only a Recommendation reaches the type dispatch; for null or any other type onFinish
            // returns without reporting or navigating.
            when (val bestRecommendation = fragment.currentRecommendation) {
                null -> return
                is Recommendation -> {
                    // Play the recommendation according to its type
                    when (bestRecommendation.type) {
                        RecommendationType.Recording -> {
                            // Each branch first reports the opening through openContentWithType
                            // with its own analytics event, then either hands the item to the
                            // listener or navigates.
                            fragment.openContentWithType(
                                bestRecommendation.type,
                                bestRecommendation.id,
                                AnalyticsEvent.RecordingPlaybackEvent
                            )

                            // With a listener the recording is played through it; without one the
                            // recording player destination receives eventId and
                            // ignoreFollow=false.
                            if (fragment.listener != null) {
                                fragment.listener!!.updateProgress(
                                    eventId = bestRecommendation.id,
                                    ignoreFollowing = false
                                )
                            } else {
                                fragment.findNavController().navigate(
                                    R.id.action_recording_player,
                                    bundleOf(
                                        "eventId" to bestRecommendation.id,
                                        "ignoreFollow" to false
                                    )
                                )
                            }
                        }
                        RecommendationType.Channel -> {
                            // A Channel recommendation without a channelId stops here, before any
                            // analytics event or navigation.
                            val channelId = bestRecommendation.channelId?.toLong() ?: return

                            fragment.openContentWithType(
                                bestRecommendation.type,
                                bestRecommendation.id,
                                AnalyticsEvent.EventPlaybackEvent
                            )

                            if (fragment.listener != null) {
                                // The channel is started at startWithOffset rather than live; the
                                // navigation path passes the same value as date.
                                fragment.listener!!.seekTo(
                                    channelId = channelId,
                                    atDateTime = bestRecommendation.startWithOffset
                                )
                            } else {
                                fragment.findNavController().navigate(
                                    R.id.action_tv_player,
                                    bundleOf(
                                        "channelId" to channelId,
                                        "date" to bestRecommendation.startWithOffset,
                                        "ignoreFollow" to false
                                    )
                                )
                            }
                        }
                        RecommendationType.VOD -> {
                            fragment.openContentWithType(
                                bestRecommendation.type,
                                bestRecommendation.id,
                                AnalyticsEvent.VodPlaybackEvent
                            )

                            if (fragment.listener != null) {
                                fragment.listener!!.startPlayback(
                                    vodId = bestRecommendation.id,
                                    ignoreFollowing = false
                                )
                            } else {
                                // VOD items are keyed by the recommendation id, which is passed as
                                // vodId.
                                fragment.findNavController().navigate(
                                    R.id.action_vod_player,
                                    bundleOf(
                                        "vodId" to bestRecommendation.id,
                                        "ignoreFollow" to false
                                    )
                                )
                            }
                        }
                        // Other types are not started automatically
                        else -> {}
                    }
                }
            }
        }
    }
    // endregion

    // Accessors used by the fragment's coroutine bodies.
    companion object {
        /**
         * The first call creates the view model, which needs the navigation arguments; later calls
         * return the same instance.
         */
        fun getViewModel(fragment: NextPlaybackItemsFragment): NextPlaybackItemsViewModel = fragment.viewModelLazy.value
    }
}
