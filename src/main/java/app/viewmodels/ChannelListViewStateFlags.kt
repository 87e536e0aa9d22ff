package app.viewmodels

/**
 * Derived flags of the TV guide state that the guide's listeners and filters read.
 */

/** A page is being loaded: the full-screen spinner or the loading-more indicator shows. */
val ChannelListViewModel.ViewState.isLoading: Boolean
    get() = isProgressBarVisible || isLoadingMoreIndicatorVisible

/** The guide is being reloaded from nothing: the full-screen spinner replaces the grid. */
val ChannelListViewModel.ViewState.isRefreshing: Boolean
    get() = isProgressBarVisible

/** The last load failed and the error text shows instead of the grid. */
val ChannelListViewModel.ViewState.isError: Boolean
    get() = isErrorTextViewVisible

/** The error text shows; the name the guide's error binding reads. */
val ChannelListViewModel.ViewState.isErrorVisible: Boolean
    get() = isErrorTextViewVisible

/** The loaded guide with its revision; the name the guide's binding reads. */
val ChannelListViewModel.ViewState.guideRevision: app.player2.Revisioned<app.model.TvGuideModel?>
    get() = model
