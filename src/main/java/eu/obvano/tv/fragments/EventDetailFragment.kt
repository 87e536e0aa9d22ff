/*
 * Shows the details of one event in a leanback rows child fragment, backed by a view model built
 * from the event id in the navigation args. onCreate installs a fragment factory so the child
 * RowsFragment gets its opacity from the args. onViewCreated then finds that child, launches the
 * UI, error, progress and refresh collectors in the view lifecycle scope, and wires the detail
 * presenter's action listener and the row click listener. navigateToPlayer reads the first details
 * row of the current view model state and either seeks through the injected PlayerInteractor or
 * navigates to the TV player destination.
 */
package eu.obvano.tv.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentFactory
import androidx.leanback.widget.ListRowPresenter
import androidx.leanback.widget.OnItemViewSelectedListener
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.device.AnalyticsEvent
import app.device.Screen
import app.model.ObservableValue
import app.model.SearchRowItem
import app.player2.PlayerInteractor
import app.ui.bindings.BaseAnalyticsFragment
import app.ui.bindings.BaseRowsFragment
import app.ui.bindings.EventDetailFragmentArgs
import app.ui.bindings.EventDetailActionListener
import app.ui.bindings.EventDetailClickListener
import app.ui.bindings.bindProgressBar4b
import app.ui.bindings.EventDetailErrorCollector
import app.ui.bindings.bindErrorText
import app.ui.bindings.EventDetailErrorObserver
import app.ui.bindings.EventDetailErrorToast
import app.ui.bindings.EventDetailErrorToastJob
import app.ui.bindings.EventDetailRefreshCollector
import app.ui.bindings.EventDetailRefreshCollector2
import app.ui.bindings.EventDetailUiCollector
import app.ui.bindings.EventErrorVisibilityBinder
import app.ui.bindings.invoke
import app.ui.bindings.launchWhenStarted
import app.ui.bindings.openContentWithType
import app.ui.presenters.DetailPresenter2 as DetailPresenter
import app.ui.presenters.SingleItemRowPresenter
import app.viewmodels.PlayerViewModel4 as EventDetailViewModel
import br.umtelecom.playtv.R
import eu.obvano.data.model.RecommendationType
import kotlinx.coroutines.flow.collectLatest
import org.koin.android.ext.android.get
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

/**
 * When tvNavigator is null, navigateToPlayer falls back to the navigation controller instead of
 * seeking in place.
 */
class EventDetailFragment(private val tvNavigator: PlayerInteractor? = null) : BaseAnalyticsFragment() {

    companion object {
        const val ZERO_VALUE = 0

        /**
         * Opens the player for the channel of the event shown in the details row
         */
        internal fun navigateToPlayer(fragment: EventDetailFragment, ignoreFollow: Boolean) {
            // The cast throws a ClassCastException if the view model state is not
            // EventDetailViewModel.State.
            val playerState = fragment.getViewModel().getState() as EventDetailViewModel.State
            val eventRows = playerState.rows.filterIsInstance<SearchRowItem.DetailsRow>()
            // first() throws if the state has no DetailsRow, so this needs loaded rows; any later
            // details rows are ignored.
            val eventRow = eventRows.first()
            val model = eventRow.model
            val event = model.event

            // Runs before either branch, so both the seek path and the navigation path go through
            // this call with the event id and EventPlaybackEvent.
            fragment.openContentWithType(RecommendationType.TV, event.id, AnalyticsEvent.EventPlaybackEvent)

            // if event belongs to a channel available for playback from beginning -
            // seek to that event, otherwise play latest
            if (model.isAvailableForPlaybackFromBeginning) {
                fragment.run {
                    // The navigation fallback runs when tvNavigator is null or the seekTo
                    // expression yields null; passing event.start makes playback begin at the
                    // event's start time.
                    tvNavigator?.seekTo(event.channelId, event.start, ignoreFollow) ?: run {
                        // The bundle keys channelId, date and ignoreFollow are the arguments the
                        // player destination reads.
                        findNavController().navigate(
                            R.id.action_tv_player,
                            bundleOf(
                                "channelId" to event.channelId,
                                "date" to event.start,
                                "ignoreFollow" to ignoreFollow
                            )
                        )
                    }
                }
            } else {
                fragment.run {
                    // Here ignoreFollow is not used: the fallback bundle always sends a null date
                    // and ignoreFollow false, so the player starts at the live edge.
                    tvNavigator?.seekTo(event.channelId) ?: run {
                        findNavController().navigate(
                            R.id.action_tv_player,
                            bundleOf("channelId" to event.channelId, "date" to null, "ignoreFollow" to false)
                        )
                    }
                }
            }
        }
    }

    private val argsLazy = navArgs<EventDetailFragmentArgs>()

    /**
     * Built lazily, so the args are read on first access once the fragment has them, and the event
     * id goes to the view model's constructor through Koin.
     */
    private val viewModelLazy = viewModel<EventDetailViewModel> {
        parametersOf(getArgs().eventId)
    }

    override fun getScreenInfo() = Screen.EventDetailScreen

    /**
     * Set in onViewCreated; reading it earlier throws UninitializedPropertyAccessException.
     */
    internal lateinit var rowsFragment: RowsFragment
    fun getArgs() = argsLazy.value
    internal fun getViewModel() = viewModelLazy.value

    //region Lifecycle
    override fun onCreate(savedInstanceState: Bundle?) {
        // Set before super.onCreate restores children, so restored and new RowsFragment instances
        // alike get the opaque flag from the args.
        childFragmentManager.fragmentFactory = object : FragmentFactory() {
            override fun instantiate(classLoader: ClassLoader, className: String) = when (className) {
                // Opacity is the inverse of isTransparent; other class names go to the default
                // factory.
                RowsFragment::class.java.name -> RowsFragment(!getArgs().isTransparent)
                else -> super.instantiate(classLoader, className)
            }
        }
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
        inflater.inflate(R.layout.fragment_event_detail, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A transparent detail screen lets what lies beneath show through, and an opaque one draws
        // the normal background.
        view.setBackgroundResource(if (getArgs().isTransparent) R.color.background_transparent else R.color.background)

        // The layout must host a RowsFragment with id rowsFragment, or the cast fails.
        rowsFragment = childFragmentManager.findFragmentById(R.id.rowsFragment) as RowsFragment

        // Each collector is launched in the view lifecycle scope, so it is cancelled when the view
        // is destroyed.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted(EventDetailUiCollector(this))
        viewLifecycleOwner.lifecycleScope.launchWhenStarted { bindErrorText() }
        viewLifecycleOwner.lifecycleScope.launchWhenStarted(EventErrorVisibilityBinder(this))
        viewLifecycleOwner.lifecycleScope.launchWhenStarted { bindProgressBar4b() }
        viewLifecycleOwner.lifecycleScope.launchWhenStarted { EventDetailErrorToast(this@EventDetailFragment) }
        viewLifecycleOwner.lifecycleScope.launchWhenStarted(EventDetailErrorCollector(this))
        // Asks the view model for the event once.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted(EventDetailRefreshCollector2(this))
        viewLifecycleOwner.lifecycleScope.launchWhenStarted(EventDetailErrorObserver(this))
        viewLifecycleOwner.lifecycleScope.launchWhenStarted(EventDetailErrorToastJob(this))
        // A transparent screen sits over the player, so only an opaque one refreshes on each
        // refresh event.
        if (!getArgs().isTransparent) {
            viewLifecycleOwner.lifecycleScope.launchWhenStarted(EventDetailRefreshCollector(this))
        }

        // The !! relies on the child's onCreate having already set detailPresenter.
        rowsFragment.detailPresenter!!.listener = EventDetailActionListener(this)
        rowsFragment.setOnItemViewClickedListener(EventDetailClickListener(this))
    }
    //endregion

    class RowsFragment(isOpaque: Boolean = false) : BaseRowsFragment(isOpaque) {

        override fun getThemeResId() = R.style.DetailFragmentStyle

        /**
         * Cleared in onDestroy so the presenter is not held past the fragment's life.
         */
        var detailPresenter: DetailPresenter? = null

        /**
         * Item positions keyed by row id; an entry is consumed when its row gets selected
         */
        var rowIndexes: MutableMap<Long, Int>? = null

        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)

            detailPresenter = get {
                // playerHolder must be non-null here; the presenter comes from Koin with false as
                // the second parameter.
                parametersOf(playerHolder!!, false, player, playerViewModel)
            }
        }

        override fun onDestroy() {
            super.onDestroy()

            detailPresenter = null
        }

        /**
         * Adds no content of its own; the rows are supplied from outside.
         */
        override fun setupContent() = Unit

        override fun createPresenters() = super.createPresenters().apply {
            // Rows of type ObservableValue are drawn by a single-item presenter wrapping
            // detailPresenter, so that presenter must exist before this runs.
            addClassPresenter(ObservableValue::class.java, SingleItemRowPresenter(detailPresenter!!))
        }

        override fun onResume() {
            super.onResume()

            // Requests focus on resume so D-pad input goes to the rows.
            view?.requestFocus()
        }

        override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
            super.onViewCreated(view, savedInstanceState)

            setOnItemViewSelectedListener(OnItemViewSelectedListener { _, _, _, row ->
                rowIndexes?.remove(row.id)?.let { index ->
                    if (index > 0)
                        // Example: with rowIndexes {7: 3}, selecting row 7 removes the entry and
                        // moves the selection to item 3 of that row. Later selections of row 7
                        // find no entry and do nothing, and an index of 0 is removed without
                        // moving anything.
                        setSelectedPosition(adapter!!.currentList.indexOf(row), true, ListRowPresenter.SelectItemViewHolderTask(index))
                }
            })
        }

        override fun onDestroyView() {
            super.onDestroyView()
        }
    }
}
