/*
 * Shows the details of one recording in an inner rows fragment and starts playing it. The outer
 * fragment reads its navigation arguments and installs a fragment factory so the rows fragment
 * declared in the layout is built with the right opacity. In onViewCreated it starts a set of
 * binding coroutines in the view lifecycle scope. It then wires the rows fragment's presenter and
 * click listener back to itself. navigateToPlayer reads the first details row from the view model
 * state and either passes the recording to the interactor or navigates to the player screen.
 */
package eu.obvano.tv.fragments

import app.player2.PlayerInteractor
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import androidx.leanback.widget.ClassPresenterSelector
import androidx.leanback.widget.ListRowPresenter
import androidx.leanback.widget.OnItemViewSelectedListener
import androidx.leanback.widget.Presenter
import androidx.leanback.widget.Row
import androidx.leanback.widget.RowPresenter
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import br.umtelecom.playtv.R
import app.device.AnalyticsEvent
import app.device.Screen
import eu.obvano.data.model.RecommendationType
import org.koin.android.ext.android.get
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import app.ui.presenters.DetailsPresenter
import app.ui.presenters.SingleItemRowPresenter
import app.model.FavoritesRowItem
import androidx.leanback.widget.Row as RecordingRowDescriptor
import app.ui.bindings.BaseAnalyticsFragment
import app.ui.bindings.RecommendationClickListener
import app.ui.bindings.RecordingDetailActionListener
import app.ui.bindings.RecordingDetailFragmentArgs
import app.ui.bindings.RecordingDetailBindJob
import app.ui.bindings.RecordingDetailBindJob2
import app.ui.bindings.RecordingDetailBindUi
import app.ui.bindings.RecordingDetailBindUiCoroutine
import app.ui.bindings.RecordingDetailBindUiCoroutine2
import app.ui.bindings.RecordingDetailCollector
import app.ui.bindings.RecordingDetailErrorCollector
import app.ui.bindings.RecordingDetailErrorToaster
import app.ui.bindings.collectErrors
import app.ui.bindings.launchWhenStarted
import app.ui.bindings.openContentWithType
import app.ui.bindings.BaseRowsFragment
import app.viewmodels.PlayerViewModel as RecordingDetailViewModel

/**
 * Fragment for a single recording details
 */
class RecordingDetailFragment(private val listener: PlayerInteractor? = null) : BaseAnalyticsFragment() {
    override fun getScreenInfo(): Screen = Screen.RecordingDetailScreen

    val args: RecordingDetailFragmentArgs by navArgs()
    /**
     * The view model is scoped to one event: the event id from the arguments is its Koin
     * parameter, so args must be readable when the view model is first accessed.
     */
    val recordingViewModel: RecordingDetailViewModel by viewModel { parametersOf(args.eventId) }

    internal lateinit var rowsFragment: RowsFragment

    override fun onCreate(savedInstanceState: Bundle?) {
        // The rows fragment is declared in the layout, so the factory supplies its constructor argument,
        // set before super.onCreate restores children
        childFragmentManager.fragmentFactory = object : FragmentFactory() {
            override fun instantiate(classLoader: ClassLoader, className: String): Fragment {
                return if (className == RowsFragment::class.java.name) {
                    // Opacity is the inverse of the transparent flag, so a transparent detail
                    // screen gets a see-through rows fragment.
                    RowsFragment(!args.isTransparent)
                } else {
                    super.instantiate(classLoader, className)
                }
            }
        }
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_recording_detail, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The background follows the same flag: the transparent colour resource when isTransparent
        // is set, the normal background otherwise.
        view.setBackgroundResource(if (args.isTransparent) R.color.background_transparent else R.color.background)

        // The cast throws if the rowsFragment slot in the layout is missing or holds another type;
        // the field is lateinit, so it must be assigned before anything below reads it.
        rowsFragment =
                childFragmentManager.findFragmentById(R.id.rowsFragment) as RowsFragment

        // Every binding is launched through launchWhenStarted in the view lifecycle scope, so all
        // of them end with that scope when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted(RecordingDetailBindJob(this))
        viewLifecycleOwner.lifecycleScope.launchWhenStarted { collectErrors() }
        viewLifecycleOwner.lifecycleScope.launchWhenStarted(RecordingDetailBindUiCoroutine2(this))
        viewLifecycleOwner.lifecycleScope.launchWhenStarted(RecordingDetailBindUiCoroutine(this))
        viewLifecycleOwner.lifecycleScope.launchWhenStarted(RecordingDetailErrorCollector(this))
        viewLifecycleOwner.lifecycleScope.launchWhenStarted { RecordingDetailErrorToaster.bind(this@RecordingDetailFragment) }
        viewLifecycleOwner.lifecycleScope.launchWhenStarted(RecordingDetailBindUi(this))
        viewLifecycleOwner.lifecycleScope.launchWhenStarted(RecordingDetailCollector(this))
        // This job is started only for the opaque variant of the screen.
        if (!args.isTransparent) {
            viewLifecycleOwner.lifecycleScope.launchWhenStarted(RecordingDetailBindJob2(this))
        }

        // rowsViewModel is assigned in RowsFragment.onCreate, and this line relies on that having
        // already run; otherwise the !! throws.
        rowsFragment.rowsViewModel!!.actionListener = RecordingDetailActionListener(this)
        rowsFragment.setOnItemViewClickedListener(RecommendationClickListener(this))
    }

    /**
     * Row fragment for a single recording
     */
    class RowsFragment(isOpaque: Boolean = false) : BaseRowsFragment(isOpaque) {
        /**
         * Created in onCreate and cleared in onDestroy, so it is non-null only between those
         * callbacks; createPresenters and the outer fragment both dereference it with !!.
         */
        var rowsViewModel: DetailsPresenter? = null
        /**
         * Pending scroll targets keyed by row id, each one consumed by the selection listener
         * below; while this is null, no position is restored.
         */
        var rowPositions: MutableMap<Long, Int>? = null

        override fun setupContent() {}
        override fun getThemeResId(): Int
            = R.style.DetailFragmentStyle

        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            // playerHolder and player come from the base class; the !! makes creation fail if
            // playerHolder has not been set by this point.
            rowsViewModel = get<DetailsPresenter> { parametersOf(playerHolder!!, false, player, playerViewModel) }
        }

        override fun onDestroy() {
            super.onDestroy()
            rowsViewModel = null
        }

        public override fun createPresenters(): ClassPresenterSelector {
            return super.createPresenters().apply {
                // Every plain leanback Row, imported here under an alias, is drawn as a single
                // item through the details presenter; this needs rowsViewModel, so presenters must
                // be created after onCreate.
                addClassPresenter(RecordingRowDescriptor::class.java, SingleItemRowPresenter(rowsViewModel!!))
            }
        }

        override fun onResume() {
            super.onResume()
            // Focus is requested on every resume, so input lands in the rows whenever the screen
            // comes back.
            view?.requestFocus()
        }

        override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
            super.onViewCreated(view, savedInstanceState)
            setOnItemViewSelectedListener(object : OnItemViewSelectedListener {
                override fun onItemSelected(itemViewHolder: Presenter.ViewHolder?, item: Any?, rowViewHolder: RowPresenter.ViewHolder?, row: Row?) {
                    // Removing the entry means a row's position is restored only on its first
                    // selection. For example, with {5 to 3}, selecting row 5 scrolls to item 3 and
                    // empties the map; a stored 0 is dropped without moving.
                    rowPositions?.let { positions ->
                        val pos = positions.remove(row!!.id)
                        if (pos != null && pos > 0) {
                            // The row's index is looked up in the adapter's current list, and the
                            // item position is applied through SelectItemViewHolderTask with
                            // smooth scrolling.
                            setSelectedPosition(adapter!!.currentList.indexOf(row), true, ListRowPresenter.SelectItemViewHolderTask(pos))
                        }
                    }
                }
            })
        }

    }

    companion object {
        const val UNSET_ID = 0

        /**
         * Opens the recording player, or hands the recording to the listener when one is set
         */
        @JvmStatic
        fun RecordingDetailFragment.navigateToPlayer(ignoreFollow: Boolean) {
            // first() throws NoSuchElementException when the state holds no details row, and
            // model!! throws when that row has no model.
            val playbackInfo =
                    recordingViewModel.state.rows.mapNotNull { it as? FavoritesRowItem.DetailsRow }
                            .first().model!!

            // The content-open analytics event is sent before either branch runs.
            openContentWithType(RecommendationType.Recording, playbackInfo.recording.eventId, AnalyticsEvent.RecordingPlaybackEvent)

            // Without a listener, the run block navigates to the recording player with eventId and
            // ignoreFollow in the bundle; because this is an elvis, it also navigates if seekTo
            // itself returns null.
            listener?.seekTo(playbackInfo.recording.eventId, ignoreFollow) ?: run {
                findNavController().navigate(R.id.action_recording_player, bundleOf(
                        "eventId" to playbackInfo.recording.eventId,
                        "ignoreFollow" to ignoreFollow
                ))
            }
        }
    }
}
