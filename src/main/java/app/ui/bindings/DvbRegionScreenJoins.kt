package app.ui.bindings

import app.viewmodels.DvbRegionSelectionViewModel
import eu.obvano.tv.fragments.DvbRegionSelectionFragment
import kotlinx.coroutines.flow.Flow

/*
 * Names the DVB region screen's binders use for DvbRegionSelectionFragment's and its view model's
 * members.
 */

val DvbRegionSelectionFragment.viewModel: DvbRegionSelectionViewModel get() = regionRepository

/** The errors of a region update. */
val DvbRegionSelectionViewModel.errors: Flow<Throwable> get() = actionFlow

/** One signal per region update sent. */
val DvbRegionSelectionViewModel.selectionFlow: Flow<Any> get() = mutationFlow
