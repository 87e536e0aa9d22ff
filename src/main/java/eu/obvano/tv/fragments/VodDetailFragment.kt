/*
 * Shows a VOD detail screen built from a child rows fragment whose detail row uses a presenter
 * obtained through dependency injection. onCreate installs a fragment factory so the RowsFragment
 * declared in the layout gets its entrance transition only when the screen is not transparent.
 * onViewCreated sets the background, launches the state, error and progress collectors on the view
 * lifecycle, connects the detail actions and clicks, and listens for "purchase_request" results.
 * openVodPlayer takes the VOD from the first details row in the view model state, records the
 * content opening, and then either hands playback to the injected PlayerInteractor or navigates to
 * the player destination.
 */
package eu.obvano.tv.fragments

import app.device.AnalyticsEvent
import app.device.Screen
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import androidx.fragment.app.setFragmentResultListener
import androidx.leanback.widget.BaseOnItemViewSelectedListener
import androidx.leanback.widget.ClassPresenterSelector
import androidx.leanback.widget.ListRowPresenter
import androidx.leanback.widget.Presenter
import androidx.leanback.widget.Row
import androidx.leanback.widget.RowPresenter
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import br.umtelecom.playtv.R
import eu.obvano.data.model.RecommendationType
import app.ui.bindings.BaseAnalyticsFragment
import app.ui.bindings.BaseRowsFragment
import app.ui.bindings.VodDetailActionHandler
import app.ui.bindings.VodDetailBindUiCollector
import app.ui.bindings.VodDetailBinding
import app.ui.bindings.VodDetailClickListener
import app.ui.bindings.VodDetailErrorBinder
import app.ui.bindings.VodDetailErrorCollector
import app.ui.bindings.VodDetailErrorContinuation
import app.ui.bindings.VodDetailErrorToast
import app.ui.bindings.VodDetailFragmentArgs
import app.ui.bindings.VodDetailProgressBinder
import app.ui.bindings.VodDetailPurchaseResultHandler
import app.ui.bindings.VodLoadingCollector
import app.ui.bindings.invoke
import app.ui.bindings.launchWhenStarted
import app.ui.bindings.openContentWithType
import app.model.HomeRowItem
import app.model.ObservableValue
import org.koin.android.ext.android.get
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import app.ui.presenters.DetailPresenter
import app.ui.presenters.SingleItemRowPresenter
import app.player2.PlayerInteractor
import app.viewmodels.HomeViewModel

/**
 * The default is null, so any instance built through the no-argument constructor navigates to the
 * player instead of delegating playback.
 */
class VodDetailFragment(
    private val listener: PlayerInteractor? = null,
) : BaseAnalyticsFragment() {
    val args: VodDetailFragmentArgs by navArgs()

    /**
     * The view model receives args.vodId as its construction parameter.
     */
    internal val dataModel: HomeViewModel by viewModel { parametersOf(args.vodId) }

    override fun getScreenInfo() = Screen.VodDetailScreen

    lateinit var rowsFragment: RowsFragment

    override fun onCreate(savedInstanceState: Bundle?) {
        // Must be set before super.onCreate, because that call can restore child fragments, and
        // restoring them goes through this factory.
        childFragmentManager.fragmentFactory =
            object : FragmentFactory() {
                override fun instantiate(
                    classLoader: ClassLoader,
                    className: String,
                ): Fragment =
                    when (className) {
                        // Passes !isTransparent, so a transparent overlay skips the entrance
                        // transition.
                        RowsFragment::class.java.name -> RowsFragment(!args.isTransparent)
                        else -> super.instantiate(classLoader, className)
                    }
            }
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? = inflater.inflate(R.layout.fragment_vod_detail, container, false)

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)

        view.setBackgroundResource(
            if (args.isTransparent) R.color.background_transparent else R.color.background,
        )

        rowsFragment = childFragmentManager.findFragmentById(R.id.rowsFragment) as RowsFragment

        // Each collector runs in its own coroutine that starts once the view is started and is
        // cancelled when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted(VodDetailBindUiCollector(this))
        viewLifecycleOwner.lifecycleScope.launchWhenStarted(VodDetailErrorCollector(this))
        viewLifecycleOwner.lifecycleScope.launchWhenStarted(VodDetailErrorBinder(this))
        viewLifecycleOwner.lifecycleScope.launchWhenStarted(VodDetailProgressBinder(this))
        viewLifecycleOwner.lifecycleScope.launchWhenStarted(VodDetailErrorContinuation(this))
        viewLifecycleOwner.lifecycleScope.launchWhenStarted(VodDetailErrorToast(this))
        viewLifecycleOwner.lifecycleScope.launchWhenStarted(VodLoadingCollector(this))

        // This extra binding runs only for the opaque screen.
        if (!args.isTransparent) {
            viewLifecycleOwner.lifecycleScope.launchWhenStarted(VodDetailBinding(this))
        }

        // The !! throws if the child's onCreate has not yet created the presenter.
        rowsFragment.detailPresenter!!.listener = VodDetailActionHandler(this)
        rowsFragment.setOnItemViewClickedListener(VodDetailClickListener(this))

        // The handler is cast to a function type; the cast is unchecked, hence the suppression.
        @Suppress("UNCHECKED_CAST")
        setFragmentResultListener("purchase_request", VodDetailPurchaseResultHandler(this) as (String, Bundle) -> Unit)
    }

    /**
     * Throws if the state is not HomeViewModel.State, if there is no details row (first()), or if
     * that row's model is null. The openContentWithType call, which receives the VOD analytics
     * event, runs before playback starts.
     */
    fun openVodPlayer(
        ignoreFollow: Boolean,
    ) {
        val rows = (dataModel.getState() as HomeViewModel.State).rows.filterIsInstance<HomeRowItem.DetailsRow>()
        val vod = rows.first().model!!.vod

        openContentWithType(
            type = RecommendationType.VOD,
            contentId = vod.id,
            analyticsEvent = AnalyticsEvent.VodPlaybackEvent,
        )

        if (listener != null) {
            listener.startPlayback(vod.id, ignoreFollow)
        } else {
            val navController = findNavController()
            navController.navigate(R.id.action_vod_player, bundleOf("vodId" to vod.id, "ignoreFollow" to ignoreFollow), null)
        }
    }

    /**
     * The default false gives a no-argument constructor; VodDetailFragment's factory supplies the
     * real flag.
     */
    class RowsFragment(
        isEntranceTransitionEnabled: Boolean = false,
    ) : BaseRowsFragment(isEntranceTransitionEnabled) {
        override fun getThemeResId() = R.style.DetailFragmentStyle

        /**
         * Non-null only between onCreate and onDestroy; createPresenters and the parent both
         * dereference it with !!.
         */
        var detailPresenter: DetailPresenter? = null
        /**
         * Maps a row id to an item position. selecting the row again consumes its entry.
         */
        var rowPositions: MutableMap<Long, Int>? = null

        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            // Parameters come from base-class members; playerHolder!! throws if the base class has
            // not set it.
            detailPresenter = get<DetailPresenter> { parametersOf(playerHolder!!, false, player, playerViewModel) }
        }

        override fun onDestroy() {
            super.onDestroy()
            detailPresenter = null
        }

        override fun createPresenters(): ClassPresenterSelector {
            val presenterSelector = super.createPresenters()

            // Rows whose item is an ObservableValue are drawn by a single-item row presenter that
            // wraps the detail presenter.
            presenterSelector.addClassPresenter(ObservableValue::class.java, SingleItemRowPresenter(detailPresenter!!))

            return presenterSelector
        }

        override fun onStart() {
            super.onStart()
            // Requests focus on each start so the D-pad lands in the rows list.
            view?.requestFocus()
        }

        override fun onViewCreated(
            view: View,
            savedInstanceState: Bundle?,
        ) {
            super.onViewCreated(view, savedInstanceState)
            setOnItemViewSelectedListener(
                object : BaseOnItemViewSelectedListener<Any> {
                    override fun onItemSelected(
                        itemViewHolder: Presenter.ViewHolder?,
                        item: Any?,
                        rowViewHolder: RowPresenter.ViewHolder?,
                        row: Any?,
                    ) {
                        // Throws ClassCastException if the selected row object is not a Row.
                        val selectedRow = row as Row
                        // Restore the remembered item position once the row is selected again
                        rowPositions?.remove(selectedRow.id)?.let {
                            if (it > 0) {
                                setSelectedPosition(
                                    adapter!!.differ.currentList.indexOf(selectedRow),
                                    true,
                                    ListRowPresenter.SelectItemViewHolderTask(it),
                                )
                            }
                        }
                    }
                },
            )
        }
    }
}
