/*
 * Shows a side menu of events for one channel as a single-column leanback grid and keeps one event
 * card highlighted. On view creation it finds the child GridFragment, marks the initial event and
 * starts the binding coroutines. While the fragment is resumed, local broadcasts either switch the
 * channel (resetting firstLoad and relaunching the channel update) or move the highlight. The grid
 * fragment and its card presenter share the selected id through a key provider, so changing the
 * selection must also refresh the affected cards. A runnable that navigates up closes the menu,
 * and onPause removes any pending post of it from the view.
 */
package eu.obvano.tv.fragments

import app.device.Screen
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.SharedPreferences
import android.os.Bundle
import android.text.format.DateFormat
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.leanback.widget.ShadowOverlayHelper
import androidx.leanback.widget.VerticalGridPresenter
import androidx.lifecycle.lifecycleScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.navigation.fragment.navArgs
import br.umtelecom.playtv.R
import eu.obvano.tv.views.KeyInterceptFrameLayout
import app.ui.bindings.BaseAnalyticsFragment
import app.ui.bindings.EventDateBinder
import app.ui.bindings.EventItemClickListener
import app.ui.bindings.GridSelectionFragment
import app.ui.bindings.TvEventsBindJob
import app.ui.bindings.TvEventsFragmentArgs
import app.ui.bindings.TvEventsGridBinder
import app.ui.bindings.TvEventsKeyUpListener
import app.ui.bindings.UpdateChannelIdCoroutine
import app.ui.bindings.launchWhenStarted
import java.text.SimpleDateFormat
import java.util.Locale
import app.model.EventCardModel
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.ui.presenters.EventPresenter
import support.NavigationUtils
import app.player2.DiffObjectAdapter
import app.player2.LongKeyProvider
import app.player2.ProgramDiffCallback
import app.viewmodels.ChannelViewModel

class TvEventsFragment : BaseAnalyticsFragment() {
    /**
     * Supplies initialEventId and initialChannelId, both read once in onViewCreated.
     */
    private val args: TvEventsFragmentArgs by navArgs()

    /**
     * onResume writes the "tv_events_opened" flag here every time the fragment resumes.
     */
    private val preferences: SharedPreferences by inject()

    val viewModel: ChannelViewModel by viewModel()

    override fun getScreenInfo(): Screen = Screen.PlayerEventsMenuScreen

    /**
     * Assigned in onViewCreated; the receivers dereference it, and they are only registered in
     * onResume, which comes after the view exists.
     */
    lateinit var gridFragment: GridFragment

    class GridFragment : GridSelectionFragment() {
        /**
         * Setting this field by itself redraws nothing; selectEvent assigns it and then notifies
         * the adapter.
         */
        @JvmField var selectedEventId: Long? = null

        /**
         * The presenter asks this provider on each bind, so it sees the current selectedEventId
         * rather than the value held when it was built.
         */
        private val selectedEventIdSource =
            object : LongKeyProvider {
                override fun getKey(): Long? = selectedEventId
            }

        private val presenter by lazy { EventPresenter(selectedEventIdSource) }

        /**
         * Created on first access in onCreate; the diff callback lets list updates be dispatched
         * as item changes instead of a full reload.
         */
        val rowAdapter by lazy { DiffObjectAdapter<EventCardModel>(presenter, ProgramDiffCallback.INSTANCE) }

        /**
         * The channel-change receiver sets this back to true before the channel is reloaded.
         */
        @JvmField var firstLoad = true

        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)

            // Overrides the shadow options only to round the card corners with the
            // card_corner_radius dimension.
            val gridPresenter = object : VerticalGridPresenter(
                3,
                true,
            ) {
                override fun createShadowOverlayOptions(): ShadowOverlayHelper.Options {
                    return ShadowOverlayHelper.Options()
                        .roundedCornerRadius(resources.getDimensionPixelSize(R.dimen.card_corner_radius))
                }
            }

            // Set before the presenter is handed to the grid, which turns the grid into a single
            // vertical list.
            gridPresenter.numberOfColumns = 1
            setGridPresenter(gridPresenter)
            setAdapter(rowAdapter)
        }

        /**
         * Wraps the inflater in TvChannelsFragmentStyle so every view the base class inflates
         * picks up that theme.
         */
        override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?,
        ): View? = super.onCreateView(
            inflater.cloneInContext(ContextThemeWrapper(inflater.context, R.style.TvChannelsFragmentStyle)),
            container,
            savedInstanceState,
        )

        /**
         * Looks up the old card's position before overwriting the id and the new card's position
         * after, then notifies each one. indexOfFirst gives -1 when no card matches, for example
         * before the list has loaded, and that side is skipped. Example: old card at 2 and new at
         * 5 gives two single-item change notifications; the same id twice notifies one position
         * twice.
         */
        fun selectEvent(
            eventId: Long?,
        ) {
            // This must run before the assignment below, or it would find the new card instead of
            // the old one.
            val oldPosition =
                rowAdapter.currentList.indexOfFirst {
                    val currentEventId = selectedEventId
                    it.eventId == currentEventId
                }

            selectedEventId = eventId

            val newPosition =
                rowAdapter.currentList.indexOfFirst {
                    val currentEventId = selectedEventId
                    it.eventId == currentEventId
                }

            // Redraw both the previously and the newly selected card
            if (oldPosition >= 0) {
                rowAdapter.notifyItemRangeChanged(oldPosition, 1)
            }
            if (newPosition >= 0) {
                rowAdapter.notifyItemRangeChanged(newPosition, 1)
            }
        }
    }

    /**
     * Built once on first use with the default locale, so it yields a weekday, month and day in
     * that locale's preferred order, and a later locale change is not picked up.
     */
    val dateFormat by lazy {
        SimpleDateFormat(
            DateFormat.getBestDateTimePattern(Locale.getDefault(), "EEEE, MMMMd"),
            Locale.getDefault(),
        )
    }

    /**
     * Ignores other actions. A missing channelId extra reads as 0. The update runs on the
     * fragment's lifecycleScope and only once the fragment is started.
     */
    private val channelChangedReceiver =
        object : BroadcastReceiver() {
            override fun onReceive(
                context: Context?,
                intent: Intent?,
            ) {
                if (intent == null || intent.action != "notification.channel_changed") return

                gridFragment.firstLoad = true
                val channelId = intent.getLongExtra("channelId", 0L)
                lifecycleScope.launchWhenStarted(
                    UpdateChannelIdCoroutine(this@TvEventsFragment, channelId),
                )
            }
        }

    /**
     * A missing eventId extra reads as 0, which moves the highlight to whichever card has that id,
     * or to none.
     */
    private val eventChangedReceiver =
        object : BroadcastReceiver() {
            override fun onReceive(
                context: Context?,
                intent: Intent?,
            ) {
                if (intent == null || intent.action != "notification.event_changed") return

                gridFragment.selectEvent(
                    eventId = intent.getLongExtra("eventId", 0L),
                )
            }
        }

    /**
     * Focuses the root view so key events reach the intercept layout. Receivers exist only between
     * onResume and onPause, so broadcasts sent while paused are not seen.
     */
    override fun onResume() {
        super.onResume()

        requireView().requestFocus()
        val localBroadcastManager = LocalBroadcastManager.getInstance(requireContext())
        localBroadcastManager.registerReceiver(
            channelChangedReceiver,
            IntentFilter("notification.channel_changed"),
        )
        localBroadcastManager.registerReceiver(
            eventChangedReceiver,
            IntentFilter("notification.event_changed"),
        )
        // apply() writes the preference asynchronously.
        preferences.edit().putBoolean("tv_events_opened", true).apply()
    }

    override fun onPause() {
        super.onPause()

        val localBroadcastManager = LocalBroadcastManager.getInstance(requireContext())
        localBroadcastManager.unregisterReceiver(channelChangedReceiver)
        localBroadcastManager.unregisterReceiver(eventChangedReceiver)

        // Drops any pending post of the auto-hide runnable on this view so it cannot navigate up
        // after the fragment has paused.
        requireView().removeCallbacks(hideControlsRunnable)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? = inflater.inflate(R.layout.fragment_tv_events, container, false)

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)

        // Throws ClassCastException if the layout's gridFragment entry is not this class.
        gridFragment = childFragmentManager.findFragmentById(R.id.gridFragment) as GridFragment
        // The list is usually still empty here, so no card is notified; the presenter reads the id
        // when cards are later bound.
        gridFragment.selectEvent(args.initialEventId)

        // These binders use the view's lifecycle, so they stop when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted { TvEventsGridBinder(this@TvEventsFragment) }
        viewLifecycleOwner.lifecycleScope.launchWhenStarted { TvEventsBindJob(this@TvEventsFragment)() }

        gridFragment.setOnItemViewClickedListener(EventItemClickListener(this))
        gridFragment.setOnItemViewSelectedListener(EventDateBinder(this))

        requireView()
            .findViewById<KeyInterceptFrameLayout>(R.id.keyInterceptFrameLayout)
            .setOnKeyInterceptListener(TvEventsKeyUpListener(this))

        // Only positive ids trigger an initial channel update; 0 or below skips it.
        val channelId = args.initialChannelId
        if (channelId > 0L) {
            lifecycleScope.launchWhenStarted(
                UpdateChannelIdCoroutine(this@TvEventsFragment, channelId),
            )
        }
    }

    /**
     * Navigates up from this fragment, which closes the menu.
     */
    @JvmField val hideControlsRunnable =
        Runnable {
            NavigationUtils.findNavControllerForFragment(this@TvEventsFragment).navigateUp()
        }

    /**
     * Read from resources on first access, so the fragment must be attached at that point.
     */
    val autoHideIntervalMs by lazy {
        resources.getInteger(R.integer.player_side_menus_auto_hide_interval_ms).toLong()
    }
}
