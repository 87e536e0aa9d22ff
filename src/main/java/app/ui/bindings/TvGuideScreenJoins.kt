package app.ui.bindings

import app.model.TvGuideModel
import app.player2.Revisioned
import app.viewmodels.ChannelListViewModel
import eu.obvano.tv.fragments.TvGuideFragment
import kotlinx.coroutines.CoroutineScope

/*
 * Names the TV guide's binders use for TvGuideFragment's members, and the launch shapes
 * `Binder(fragment, null)` of TvGuideFragment.onViewCreated: each binder runs until the
 * fragment's scope ends.
 */

@get:JvmName("guideViewModel")
val TvGuideFragment.viewModel: ChannelListViewModel get() = TvGuideFragment.getViewModel(this)

fun TvGuideFragment.getViewModel(): ChannelListViewModel = TvGuideFragment.getViewModel(this)

val TvGuideFragment.channelListViewModel: ChannelListViewModel get() = TvGuideFragment.getViewModel(this)

/** The loaded guide with its revision, as the guide's collector reads it. */
val TvGuideFragment.args: Revisioned<TvGuideModel?> get() = (viewModel.state as ChannelListViewModel.ViewState).model

fun TvGuideFragment.applyPendingScroll() = TvGuideFragment.restoreScrollPosition(this)

fun TvGuideBindUiCoroutine(fragment: TvGuideFragment, completion: Any?): suspend CoroutineScope.() -> Unit =
    { fragment.bindErrors() }

fun TvGuideErrorVisibility(fragment: TvGuideFragment, completion: Any?): suspend CoroutineScope.() -> Unit =
    { TvGuideErrorVisibility(fragment).invokeSuspend() }

fun GuideLoadingIndicatorJob(fragment: TvGuideFragment, completion: Any?): suspend CoroutineScope.() -> Unit =
    { GuideLoadingIndicatorJob(fragment).invokeSuspend() }

fun NoChannelsVisibilityCollector(fragment: TvGuideFragment, completion: Any?): suspend CoroutineScope.() -> Unit =
    { NoChannelsVisibilityCollector(fragment).invoke() }

fun GuideProgressBindUi(fragment: TvGuideFragment, completion: Any?): suspend CoroutineScope.() -> Unit =
    { GuideProgressBindUi(fragment).bindLoading() }

fun TvGuideUiCollector(fragment: TvGuideFragment, completion: Any?): suspend CoroutineScope.() -> Unit =
    { TvGuideUiCollector(fragment).invoke() }

fun ErrorToastCollector(fragment: TvGuideFragment, completion: Any?): suspend CoroutineScope.() -> Unit =
    { fragment.collectErrorToasts() }

fun TvGuideBindUiJob(fragment: TvGuideFragment, completion: Any?): suspend CoroutineScope.() -> Unit =
    { TvGuideBindUiJob(fragment).bindUi() }

fun TvGuideBindUi(fragment: TvGuideFragment, completion: Any?): suspend CoroutineScope.() -> Unit =
    { TvGuideBindUi(fragment).invokeSuspend() }

/** The loading-more indicator shows; the name the guide's indicator binding reads. */
val ChannelListViewModel.ViewState.isLoadingMore: Boolean get() = isLoadingMoreIndicatorVisible
