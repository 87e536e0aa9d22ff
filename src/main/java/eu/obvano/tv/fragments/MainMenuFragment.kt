/*
 * Provides the side menu: four lazily read pixel widths and the two width animators that
 * MainFragment creates, stores here and cancels. It also contains a nested single-column grid
 * fragment that lists MainHeaderCardModel sections. setSections sets the notification section's
 * flags from notificationItems, loads the adapter, picks an active section when the current one is
 * missing, and applies its position. ActiveSectionHolder keeps the active section; the
 * SectionPresenter reads it, and any change is reported to a SectionListener. When the user
 * selects a card, the holder is updated and both the old and the new card are redrawn.
 */
package eu.obvano.tv.fragments

import android.animation.ValueAnimator
import android.os.Bundle
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.ClassPresenterSelector
import androidx.leanback.widget.FocusHighlight
import androidx.leanback.widget.OnItemViewSelectedListener
import androidx.leanback.widget.Presenter
import androidx.leanback.widget.Row
import androidx.leanback.widget.RowPresenter
import androidx.leanback.widget.VerticalGridPresenter
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import app.ui.bindings.GridSelectionFragment
import br.umtelecom.playtv.R
import app.device.ProviderHolder
import app.model2.Notification
import app.model.MainHeaderCardModel
import org.koin.android.ext.android.inject
import app.ui.presenters.SectionPresenter
import app.data.repository.NotificationRepository
import app.ui.bindings.NotificationDispatcherCoroutine
import app.ui.bindings.copy
import app.ui.bindings.read
import timber.log.Timber

class MainMenuFragment : Fragment() {
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = inflater.inflate(R.layout.fragment_main_menu, container, false)

    /**
     * Both are null until MainFragment first calls setMenuExpanded.
     */
    private var menuWidthAnimator: ValueAnimator? = null
    private var headersWidthAnimator: ValueAnimator? = null

    /**
     * Lazy, so the dimension is read on first access, which needs the fragment to be attached to
     * resources.
     */
    val getCollapsedMenuWidth by lazy { resources.getDimensionPixelSize(R.dimen.main_menu_background_width_collapsed) }

    val getExpandedMenuWidth by lazy { resources.getDimensionPixelSize(R.dimen.main_menu_background_width_expanded) }

    val getCollapsedHeadersWidth by lazy { resources.getDimensionPixelSize(R.dimen.main_menu_headers_width_collapsed) }

    val getExpandedHeadersWidth by lazy { resources.getDimensionPixelSize(R.dimen.main_menu_headers_width_expanded) }

    /**
     * An unchecked cast, so an absent child fragment throws on first access; the result is cached
     * after that.
     */
    val getGridFragment: GridFragment by lazy {
        childFragmentManager.findFragmentById(R.id.gridFragment) as GridFragment
    }

    fun getMenuWidthAnimator(): ValueAnimator? = menuWidthAnimator
    fun setMenuWidthAnimator(v: ValueAnimator?) { menuWidthAnimator = v }
    fun getMenuHeadersWidthAnimator(): ValueAnimator? = headersWidthAnimator
    fun setHeadersWidthAnimator(v: ValueAnimator?) { headersWidthAnimator = v }

    class GridFragment : GridSelectionFragment() {

        val notificationRepository: NotificationRepository by inject()

        /**
         * One holder per grid fragment; the presenter and MainFragment's listener share it.
         */
        val getSectionState: ActiveSectionHolder by lazy {
            ActiveSectionHolder()
        }

        /**
         * The provider colour is null when no provider is set.
         */
        val getSectionPresenter: SectionPresenter by lazy {
            val providerHolder: ProviderHolder by inject()
            SectionPresenter(
                getSectionState,
                providerHolder.provider?.color
            )
        }

        /**
         * Only MainHeaderCardModel items get a presenter.
         */
        private val getPresenterSelector: ClassPresenterSelector by lazy {
            ClassPresenterSelector().apply {
                addClassPresenter(
                    MainHeaderCardModel::class.java,
                    getSectionPresenter
                )
            }
        }

        /**
         * Keeps the Java getter named getItemAdapter instead of getGetItemAdapter.
         */
        @get:JvmName("getItemAdapter")
        val getItemAdapter: ArrayObjectAdapter by lazy {
            ArrayObjectAdapter(getPresenterSelector)
        }


        /**
         * The notification flags are computed from this list only when setSections runs, so it has
         * to be updated before that call.
         */
        var notificationItems: List<Notification> = emptyList()

        /**
         * Example: with sections [notifications, search, live, movies] and no active section,
         * index 2 is found, "live" becomes active, and position 2 is applied.
         */
        fun setSections(sections: List<MainHeaderCardModel>) {
            val filtered = sections.map { section ->
                if (section.id == R.id.fragment_notifications) {
                    section.copy(
                        hasUnread = notificationItems.any { !it.read },
                        hasOldData = notificationItems.isNotEmpty()
                    )
                } else section
            }
            // Replaces every item; with no diff callback, nothing is matched item by item.
            getItemAdapter.setItems(filtered, null)
            val currentId = getSectionState.getActiveSectionId()?.id
            if (currentId == null || !filtered.any { it.id == currentId }) {
                // Prefers the first section that is neither notifications nor search; falls back
                // to the first item; an empty list (no sections yet) keeps the active section.
                val firstVisibleIndex = filtered.indexOfFirst {
                    it.id != R.id.fragment_notifications && it.id != R.id.fragment_search
                }
                // The elvis return skips applySelectedPosition entirely when the list is empty.
                val firstVisible = if (firstVisibleIndex >= 0) filtered[firstVisibleIndex] else filtered.firstOrNull() ?: return
                getSectionState.setActiveSection(firstVisible)
            }
            // At this point the active section is always in filtered, so the index is at least 0.
            applySelectedPosition(filtered.indexOfFirst { it.id == getSectionState.getActiveSectionId()?.id })
        }

        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            // No focus zoom, and the second argument turns off the focus dimmer.
            val layoutManager = VerticalGridPresenter(
                FocusHighlight.ZOOM_FACTOR_NONE,
                false
            ).apply {
                // One single column
                numberOfColumns = 1
                // Disable rectangle shadow
                shadowEnabled = false
            }
            gridPresenter = layoutManager
            adapter = getItemAdapter
            setOnItemViewSelectedListener(object : OnItemViewSelectedListener {
                override fun onItemSelected(
                    itemViewHolder: Presenter.ViewHolder?,
                    item: Any?,
                    rowViewHolder: RowPresenter.ViewHolder?,
                    row: Row?
                ) {
                    // The check also passes when the view or the grid is null, because the safe
                    // call then gives null, not true.
                    if (item is MainHeaderCardModel && item.id != getSectionState.getActiveSectionId()?.id &&
                        view?.findViewById<RecyclerView>(R.id.browse_grid)?.isComputingLayout != true) {
                        // Both the old and the new item are refreshed so the presenter can redraw
                        // the active-section state on each; what the grid's own layout selects (the
                        // active section again, or the first card of a view laid out anew) is no
                        // choice of the user's, and the grid may not be notified while it lays out.
                        val old = getSectionState.getActiveSectionId()
                        getSectionState.setActiveSection(item)
                        if (old != null) {
                            val index = getItemAdapter.unmodifiableList<MainHeaderCardModel>().indexOfFirst { it.id == old.id }
                            getItemAdapter.notifyArrayItemRangeChanged(index, 1)
                        }
                        val index = getItemAdapter.indexOf(item)
                        getItemAdapter.notifyArrayItemRangeChanged(index, 1)
                    }
                    // Forwarded on every selection, whether or not the active section changed.
                    itemSelectedListener?.onItemSelected(itemViewHolder, item, rowViewHolder, row)
                }
            })
        }

        override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
        ): View? {
            // The grid's views are inflated with the menu style layered over the caller's theme.
            val themeWrapper = ContextThemeWrapper(
                inflater.context,
                R.style.MainMenuGridSupportFragmentStyle
            )
            val localInflater = inflater.cloneInContext(themeWrapper)
            return super.onCreateView(localInflater, container, savedInstanceState)
        }

        override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
            super.onViewCreated(view, savedInstanceState)
            // Runs while the view is at least started and is cancelled when the view is destroyed.
            viewLifecycleOwner.lifecycleScope.launchWhenStarted(NotificationDispatcherCoroutine(this, null))
        }

        /**
         * Set from outside; while it is null, selections are still tracked but not forwarded.
         */
        var itemSelectedListener: OnItemViewSelectedListener? = null

        override fun onStopHook() {
            // Intentionally left empty.
        }

        /**
         * Holds the active section and notifies a single listener when it changes.
         */
        class ActiveSectionHolder : SectionPresenter.ActiveSectionIdProvider {

            private var listener: SectionListener? = null

            private var activeSection: MainHeaderCardModel? = null

            fun setListener(myListener: SectionListener?) {
                listener = myListener
            }

            fun setActiveSection(section: MainHeaderCardModel?) {
                Timber.d("activeSection: %s", section)
                // The comparison uses equals; the listener fires only on a change, including a
                // change to null.
                val changed = activeSection != section
                activeSection = section
                if (changed) {
                    listener?.onSectionSelected(section)
                }
            }

            /**
             * Returns the whole model; callers read its id.
             */
            override fun getActiveSectionId(): MainHeaderCardModel? {
                return activeSection
            }
        }
    }

    /**
     * Receives the new active section, or null when it is cleared.
     */
    interface SectionListener {
        fun onSectionSelected(section: MainHeaderCardModel?)
    }
}
