/*
 * Shows a one-column leanback grid of category filters and tracks which one is selected. The outer
 * fragment inflates a layout holding a nested GridFragment, then launches a grid collector and a
 * refresher on its lifecycle scope, passing itself to both. The nested fragment builds its adapter
 * and presenter lazily, and the presenter reads the current selection through a shared
 * SelectedCategory. When focus moves to a different CategoryFilter, the selection callback updates
 * that shared id, tells the category listener, redraws the old and new cards, and then forwards
 * the event to any external listener.
 */
package eu.obvano.tv.fragments

import android.animation.ValueAnimator
import android.os.Bundle
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.leanback.widget.Presenter
import androidx.leanback.widget.RowPresenter
import androidx.leanback.widget.VerticalGridPresenter

import br.umtelecom.playtv.R

import app.device.ProviderHolder
import app.device.Screen

import timber.log.Timber

import app.model.CategoryFilter

import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

import app.ui.presenters.CategoryPresenter

import androidx.lifecycle.lifecycleScope

import app.ui.bindings.BaseAnalyticsFragment
import app.ui.bindings.GridSelectionFragment
import app.ui.bindings.TvChannelCategoriesGridCollector
import app.ui.bindings.TvChannelCategoriesRefresher

import app.viewmodels.ChannelCategoryViewModel

import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.OnItemViewSelectedListener
import androidx.leanback.widget.Row
import androidx.leanback.widget.ClassPresenterSelector

class TvChannelCategoriesFragment : BaseAnalyticsFragment() {
    val viewModel: ChannelCategoryViewModel by viewModel()

    val gridFragment: GridFragment by lazy {
        // The cast is non-null, so reading this before a GridFragment is attached under
        // R.id.gridFragment throws; lazy then caches the first successful lookup.
        childFragmentManager.findFragmentById(R.id.gridFragment) as GridFragment
    }
    private val defaultCategory by lazy { 0 }
    /**
     * These pixel sizes come from resources on first access, so they need the fragment to be
     * attached.
     */
    val expandedMenuWidth by lazy { resources.getDimensionPixelSize(R.dimen.main_menu_background_width_expanded) }
    val collapsedHeaderWidth by lazy { resources.getDimensionPixelSize(R.dimen.main_menu_headers_width_collapsed) }
    val expandedHeaderWidth by lazy { resources.getDimensionPixelSize(R.dimen.main_menu_headers_width_expanded) }

    var headerAnimator: ValueAnimator? = null

    var menuExpandAnimator: ValueAnimator? = null

    override fun getScreenInfo(): Screen = Screen.PlayerChannelCategoriesMenuScreen

    override fun isAnalyticsEnabled(): Boolean = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.fragment_channel_categories, container, false)


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Both jobs start from onViewCreated on the fragment's lifecycle scope, so each runs only
        // once the fragment is at least STARTED and is suspended while it is below that state.
        lifecycleScope
            .launchWhenStarted(TvChannelCategoriesGridCollector(this, null))

        lifecycleScope
            .launchWhenStarted(TvChannelCategoriesRefresher(this, null))
    }

    /**
     * Receives the id of the newly focused category, which is null when that CategoryFilter
     * carries no id.
     */
    interface OnCategorySelectedListener {
        fun onCategorySelected(categoryId: Long?)
    }

    class GridFragment : GridSelectionFragment() {

        val categoryPresenter: CategoryPresenter by lazy {
            val providerHolder: ProviderHolder by inject()
            // The presenter gets the shared SelectedCategory so it can ask for the current id when
            // binding a card; the color is null when the holder has no provider.
            CategoryPresenter(selectedCategory, providerHolder.provider?.color)
        }
        /**
         * Initialising the adapter pulls in presenterSelector and then categoryPresenter, so the
         * lazy chain resolves in order whatever the declaration order.
         */
        val adapter: ArrayObjectAdapter by lazy { ArrayObjectAdapter(presenterSelector) }
        private val presenterSelector: ClassPresenterSelector by lazy {
            ClassPresenterSelector().apply {
                // Only CategoryFilter has a presenter registered here, so the grid is meant to
                // hold CategoryFilter items only.
                addClassPresenter(CategoryFilter::class.java, categoryPresenter)
            }
        }

        val selectedCategory by lazy { SelectedCategory() }
        var externalSelectedListener: OnItemViewSelectedListener? = null

        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)

            // Zoom factor 0 and false turn off the focus zoom and the focus dimmer, and the single
            // column makes the grid a vertical list.
            val gridPresenter = VerticalGridPresenter(0, false).apply {
                numberOfColumns = 1
                shadowEnabled = false
            }
            setGridPresenter(gridPresenter)
            setAdapter(adapter)
            setOnItemViewSelectedListener(object : OnItemViewSelectedListener {
                override fun onItemSelected(
                    itemViewHolder: Presenter.ViewHolder?,
                    item: Any?,
                    rowViewHolder: RowPresenter.ViewHolder?,
                    row: Row?
                ) {
                    // The cast accepts null; any non-null row that is not a Row
                    // throws here.
                    val gridRow = row as Row?
                    if (item is CategoryFilter && item.categoryId != selectedCategory.currentCategoryId) {
                        val oldCurrentCategoryId = selectedCategory.currentCategoryId
                        with(selectedCategory) {
                            val newCurrentCategoryId = item.categoryId
                            Timber.d("currentCategoryId: %s", newCurrentCategoryId)
                            // The listener hears only a real change of id, so re-focusing the same
                            // category stays silent.
                            val isChanged = currentCategoryId != newCurrentCategoryId
                            currentCategoryId = newCurrentCategoryId
                            if (isChanged) listener?.onCategorySelected(newCurrentCategoryId)
                        }

                        // Redraw both the previously selected and the newly selected card
                        val oldItemPosition =
                            adapter.unmodifiableList<CategoryFilter>()
                                .indexOfFirst { categoryCard -> categoryCard.categoryId == oldCurrentCategoryId }
                        // Example: if the old id sits at position 2 and the new item at position
                        // 4, both rows are rebound, so the presenter can redraw each card for the
                        // updated selection.
                        adapter.notifyArrayItemRangeChanged(oldItemPosition, 1)
                        adapter.notifyArrayItemRangeChanged(adapter.indexOf(item), 1)
                    }
                    // The external listener receives every selection, including repeats and items
                    // that are not categories, after the internal state has been updated.
                    externalSelectedListener?.onItemSelected(
                        itemViewHolder,
                        item,
                        rowViewHolder,
                        gridRow
                    )
                }
            })
        }

        override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
        ): View? = super.onCreateView(
            inflater.cloneInContext(
                ContextThemeWrapper(
                    inflater.context,
                    R.style.MainMenuGridSupportFragmentStyle
                )
            ), container, savedInstanceState
        )

        override fun onDestroyView() {
            super.onDestroyView()
        }

        /**
         * Replaces the base class's stop hook with no action.
         */
        override fun onStopHook() {}

        class SelectedCategory : CategoryPresenter.CategoryIdProvider {
            var listener: OnCategorySelectedListener? = null
            /**
             * Exposed as a plain field for Java callers, while the getter satisfies the
             * presenter's interface; null means that no category has been chosen yet.
             */
            @JvmField var currentCategoryId: Long? = null
            override fun getCurrentCategoryId(): Long? = currentCategoryId
        }

        companion object {
            const val dummyId = 0
        }
    }
}
