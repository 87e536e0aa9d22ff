/*
 * Shows a category's detail screen as a Leanback rows list and starts playback of the category's
 * followed recommendation. The outer fragment installs a fragment factory so the nested
 * RowsFragment gets a carousel mode that matches the navigation args. Once its view exists, it
 * launches seven or eight view-scoped blocks and wires the action and click listeners into that
 * child. Koin builds the view model from the category id in the args, and builds the child's
 * presenter from player objects. playRecommendation reads the first details row's follow data,
 * then either hands it to the PlayerInteractor callbacks or navigates to a player destination.
 */
package eu.obvano.tv.fragments

import app.device.AnalyticsEvent
import app.device.Screen
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import androidx.leanback.widget.ClassPresenterSelector
import androidx.leanback.widget.ListRowPresenter
import androidx.leanback.widget.OnItemViewSelectedListener
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import br.umtelecom.playtv.R
import eu.obvano.data.model.RecommendationType
import java.io.Serializable
import java.util.Date
import app.model.BrowseRowItem
import app.model.ObservableValue
import org.koin.android.ext.android.get
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.parameter.parametersOf
import app.player2.PlayerInteractor
import app.ui.presenters.RecommendationPresenter
import app.ui.presenters.SingleItemRowPresenter
import app.ui.bindings.BaseAnalyticsFragment
import app.ui.bindings.BaseRowsFragment
import app.ui.bindings.CategoryDetailActionListener
import app.ui.bindings.CategoryDetailBinder
import app.ui.bindings.CategoryDetailBindingCoroutine
import app.ui.bindings.CategoryDetailClickListener
import app.ui.bindings.CategoryDetailErrorToast
import app.ui.bindings.CategoryDetailFragmentArgs
import app.ui.bindings.CategoryDetailRefresher
import app.ui.bindings.CategoryErrorCollector
import app.ui.bindings.CategoryLoadingBinder
import app.ui.bindings.CategoryRowsBindJob
import app.ui.bindings.invoke
import app.ui.bindings.openContentWithType
import ui.CategoryStateCollector
import app.viewmodels.CategoryDetailViewModel

class CategoryDetailFragment
@JvmOverloads
constructor(
    private val callbacks: PlayerInteractor? = null,
) : BaseAnalyticsFragment() {

    // Assigned in onViewCreated from the layout's child fragment, so reading it before then throws
    // UninitializedPropertyAccessException.
    lateinit var rowsFragment: RowsFragment

    // Read lazily from the fragment's arguments bundle, so it is only valid once arguments are
    // set.
    val detailArgs: CategoryDetailFragmentArgs by navArgs()

    override fun getScreenInfo(): Screen = screenType
    private val screenType = Screen.CategoryDetailScreen

    // Created on first access; DetailParamsProvider reads detailArgs at that moment, so the
    // arguments must already be present.
    val viewModel: CategoryDetailViewModel by viewModel(
        parameters = DetailParamsProvider(this))

    override fun onCreate(savedInstanceState: Bundle?) {
        // Must be set before super.onCreate, which restores saved child fragments through this
        // factory; otherwise a restored RowsFragment would use its default carousel mode.
        childFragmentManager.fragmentFactory = object : FragmentFactory() {
            override fun instantiate(classLoader: ClassLoader, className: String): Fragment {
                return when (className) {
                    // Carousel mode is the inverse of transparency, e.g. isTransparent = true
                    // gives RowsFragment(isCarouselMode = false).
                    RowsFragment::class.java.name ->
                        RowsFragment(isCarouselMode = !detailArgs.isTransparent)

                    else ->
                        super.instantiate(classLoader, className)
                }
            }
        }
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, group: ViewGroup?, bundle: Bundle?): View =
        inflater.inflate(R.layout.fragment_category_detail, group, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.setBackgroundResource(
            if (detailArgs.isTransparent) R.color.background_transparent else R.color.background
        )
        // The cast relies on the layout holding a RowsFragment under this id, built by the factory
        // above.
        rowsFragment = childFragmentManager.findFragmentById(R.id.rowsFragment) as RowsFragment
        // Each block runs only while the view lifecycle is at least STARTED and is cancelled when
        // the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted(CategoryDetailBinder(this, null))
        viewLifecycleOwner.lifecycleScope.launchWhenStarted(CategoryDetailBindingCoroutine(this, null))
        viewLifecycleOwner.lifecycleScope.launchWhenStarted(CategoryLoadingBinder(this, null))
        viewLifecycleOwner.lifecycleScope.launchWhenStarted(CategoryErrorCollector(this, null))
        viewLifecycleOwner.lifecycleScope.launchWhenStarted(CategoryStateCollector(this, null))
        viewLifecycleOwner.lifecycleScope.launchWhenStarted(CategoryDetailErrorToast(this, null))
        viewLifecycleOwner.lifecycleScope.launchWhenStarted(CategoryDetailRefresher(this, null))
        // The rows bind job runs only for the opaque, carousel-mode variant.
        if (!detailArgs.isTransparent) {
            viewLifecycleOwner.lifecycleScope.launchWhenStarted(CategoryRowsBindJob(this, null))
        }
        // The !! throws if the child's onCreate has not yet set rowsViewModel or its onDestroy has
        // already cleared it.
        rowsFragment.rowsViewModel!!.actionListener = CategoryDetailActionListener(this)
        rowsFragment.setOnItemViewClickedListener(CategoryDetailClickListener(this))
    }

    private class DetailParamsProvider(private val fragment: CategoryDetailFragment) : ParametersDefinition {

        /**
         * Supplies the category id as the single Koin parameter for CategoryDetailViewModel.
         */
        override fun invoke() = parametersOf(fragment.detailArgs.categoryId)

    }

    class RowsFragment(isCarouselMode: Boolean = false) : BaseRowsFragment(isCarouselMode) {

        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            // Runs after super.onCreate, because RowsParamsProvider reads playerHolder with !! and
            // throws if the base class has not set it.
            rowsViewModel = get<RecommendationPresenter>(parameters = RowsParamsProvider(
                this))
        }

        override fun onDestroy() {
            super.onDestroy()
            // Dropping the presenter after destroy makes later !! accesses fail fast instead of
            // reaching a dead presenter.
            rowsViewModel = null
        }

        var rowsViewModel: RecommendationPresenter? = null
        /**
         * Maps a row id to an item position to restore; each entry is used at most once, when its
         * row is selected.
         */
        var pendingPositions: MutableMap<Long, Int>? = null

        override fun getThemeResId(): Int {
            return R.style.DetailFragmentStyle
        }

        override fun onDestroyView() {
            super.onDestroyView()
        }

        override fun setupContent() {
        }

        override fun onResume() {
            super.onResume()
            // Requesting focus on resume puts D-pad focus back inside the rows list.
            view?.requestFocus()
        }

        override fun createPresenters(): ClassPresenterSelector = super.createPresenters().apply {
            // Rows held as ObservableValue are drawn by SingleItemRowPresenter, which needs
            // rowsViewModel, so this must run after onCreate.
            addClassPresenter(ObservableValue::class.java, SingleItemRowPresenter(rowsViewModel!!))
        }

        override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
            super.onViewCreated(view, savedInstanceState)
            // Restores a remembered item position once its row gets selected
            setOnItemViewSelectedListener(OnItemViewSelectedListener { _, _, _, row ->
                pendingPositions?.remove(row.id)?.let {
                    // remove() consumes the entry. With {7 to 3}, selecting row 7 selects item 3
                    // once, and a later selection finds nothing; positions of 0 or less are
                    // dropped without moving the selection.
                    if (it > 0) {
                        // Finds the row's index in the adapter's current list and selects it
                        // smoothly, and the task then selects item it inside that row.
                        setSelectedPosition(
                            adapter!!.differ.currentList.indexOf(row),
                            true,
                            ListRowPresenter.SelectItemViewHolderTask(it)
                        )
                    }
                }
            })
        }

        class RowsParamsProvider(private val fragment: RowsFragment) : ParametersDefinition {

            /**
             * Passes the holder, the player and the player view model, in that order, as Koin
             * parameters for RecommendationPresenter.
             */
            override fun invoke() =
                parametersOf(
                    fragment.playerHolder!!,
                    fragment.player,
                    fragment.playerViewModel
                )

        }
    }


    companion object {
        const val DEFAULT_POSITION = 0

        @JvmStatic
        fun getViewModel(fragment: CategoryDetailFragment) =
            fragment.viewModel

        @JvmStatic
        fun playRecommendation(fragment: CategoryDetailFragment, ignoreFollow: Boolean) {
            // first() throws NoSuchElementException when the state has no DetailsRow; a null
            // model, category or follow ends the call with nothing played.
            getViewModel(fragment).state.let {
                val detailsRows = it.rows.filterIsInstance<BrowseRowItem.DetailsRow>()
                detailsRows.first().model?.category?.follow
            }?.let { data ->
                when (data.type) {
                    // Live TV runs only when channelId is present; the analytics call always comes
                    // before playback or navigation.
                    RecommendationType.TV -> {
                        data.channelId?.let { channelId ->
                            val longValue = channelId.toLong()
                            fragment.openContentWithType(data.type, data.id,
                                AnalyticsEvent.EventPlaybackEvent
                            )
                            // With callbacks the player already on screen seeks to the channel at
                            // data.start, and no navigation happens.
                            if (fragment.callbacks != null) {
                                fragment.callbacks.seekTo(longValue,
                                    data.start,
                                    ignoreFollow)
                            } else {
                                val controller = fragment.findNavController()
                                val bundle = bundleOf("channelId" to longValue)
                                // The date goes in as whichever bundle type Date supports
                                if (Parcelable::class.java.isAssignableFrom(Date::class.java)) {
                                    bundle.putParcelable("date", data.start as Parcelable?)
                                } else if (Serializable::class.java.isAssignableFrom(Date::class.java)) {
                                    bundle.putSerializable("date", data.start as Serializable?)
                                }
                                bundle.putBoolean("ignoreFollow", ignoreFollow)
                                controller.navigate(R.id.action_tv_player, bundle)
                            }
                        }
                    }
                    // A recording plays by event id, either through updateProgress on the
                    // callbacks or by navigating with eventId.
                    RecommendationType.Recording -> {
                        fragment.openContentWithType(data.type,
                            data.id,
                            AnalyticsEvent.RecordingPlaybackEvent)
                        if (fragment.callbacks != null) {
                            fragment.callbacks.updateProgress(data.id, ignoreFollow)
                        } else {
                            fragment
                                .findNavController()
                                .navigate(R.id.action_recording_player,
                                    bundleOf("eventId" to data.id,
                                        "ignoreFollow" to ignoreFollow))
                        }
                    }
                    // VOD plays by vodId, either through startPlayback on the callbacks or by
                    // navigating to the VOD player.
                    RecommendationType.VOD -> {
                        fragment.openContentWithType(data.type,
                            data.id,
                            AnalyticsEvent.VodPlaybackEvent)
                        if (fragment.callbacks != null) {
                            fragment.callbacks.startPlayback(data.id, ignoreFollow)
                        } else {
                            fragment.findNavController().navigate(R.id.action_vod_player,
                                bundleOf("vodId" to data.id, "ignoreFollow" to ignoreFollow))
                        }
                    }
                    else -> {
                    }
                }
            }
        }
    }

}
