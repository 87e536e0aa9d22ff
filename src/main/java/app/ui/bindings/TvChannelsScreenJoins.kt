package app.ui.bindings

import android.animation.ValueAnimator
import androidx.leanback.widget.ArrayObjectAdapter
import app.player2.DiffObjectAdapter
import app.ui.presenters.CategoryPresenter
import br.umtelecom.playtv.R
import eu.obvano.tv.fragments.TvChannelCategoriesFragment
import eu.obvano.tv.fragments.TvChannelsFragment
import eu.obvano.tv.views.KeyInterceptFrameLayout

/*
 * Names the channel list overlay (TvChannelsFragment) and its binders use for the members of the
 * fragment, of its categories menu (TvChannelCategoriesFragment) and of the channel adapter.
 */

/** fragment_tv_channels' root, looked up by its id (what kotlinx.android.synthetic generated). */
val TvChannelsFragment.keyInterceptFrameLayout: KeyInterceptFrameLayout
    get() = findCachedViewById(R.id.keyInterceptFrameLayout) as KeyInterceptFrameLayout

/** The channel the overlay opens on. */
val TvChannelsFragmentArgs.channelId: Long get() = initialChannelId

fun BaseAnalyticsFragment.trackScreenView() = logScreenView()

/** The menu background's width animator and its collapsed and expanded widths. */
var TvChannelCategoriesFragment.widthAnimator: ValueAnimator?
    get() = menuExpandAnimator
    set(value) { menuExpandAnimator = value }

val TvChannelCategoriesFragment.collapsedWidth: Int get() = collapsedHeaderWidth

val TvChannelCategoriesFragment.expandedWidth: Int get() = expandedMenuWidth

/** The category grid's width animator and its collapsed and expanded widths. */
var TvChannelCategoriesFragment.offsetAnimator: ValueAnimator?
    get() = headerAnimator
    set(value) { headerAnimator = value }

val TvChannelCategoriesFragment.collapsedOffset: Int get() = collapsedHeaderWidth

val TvChannelCategoriesFragment.expandedOffset: Int get() = expandedHeaderWidth

val TvChannelCategoriesFragment.GridFragment.presenter: CategoryPresenter get() = categoryPresenter

val TvChannelCategoriesFragment.GridFragment.categoriesAdapter: ArrayObjectAdapter get() = adapter

var CategoryPresenter.isExpanded: Boolean
    get() = expanded
    set(value) { expanded = value }

/** Shows the channels, then runs the callback once the list is committed. */
fun <T> DiffObjectAdapter<T>.setChannels(list: List<T>, onCommitted: Runnable) = commitList(list, onCommitted)
