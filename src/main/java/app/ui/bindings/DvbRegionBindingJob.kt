package app.ui.bindings

import app.model.RegionSelection
import br.umtelecom.playtv.R
import eu.obvano.tv.fragments.DvbRegionSelectionFragment
import eu.obvano.tv.player.distinctUntilChangedBy
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.map
import widget.GuidedStepAction

suspend fun DvbRegionBindingJob(fragment: DvbRegionSelectionFragment) {
    fragment.viewModel.stateFlow
        .map { it.regions }
        .distinctUntilChangedBy { it.revision }
        .collect { regions ->
            fragment.actions = regions.value.map { region ->
                when (region) {
                    is RegionSelection.DefaultRegionSelection -> {
                        // Called only for its check; it throws if the fragment is detached, the
                        // same as the branches that use the context.
                        fragment.requireContext()
                        // Default and all-regions rows have no title and check set 0, so they stay
                        // outside the radio group of check set 1.
                        regionAction(-2L, null, 80, 0)
                    }

                    is RegionSelection.NoneSelection -> {
                        val context = fragment.requireContext()
                        // Lowest flag bit carries the selection state.
                        val flags = (if (region.isSelected) 1 else 0) or 0x70
                        regionAction(-1L, context.getString(R.string.label_none), flags, 1)
                    }

                    is RegionSelection.AllRegionsSelection -> {
                        fragment.requireContext()
                        regionAction(-3L, null, 80, 0)
                    }

                    is RegionSelection.SpecificRegionSelection -> {
                        fragment.requireContext()
                        val flags = (if (region.isSelected) 1 else 0) or 0x70
                        regionAction(region.region.id, region.region.name, flags, 1)
                    }
                }

            }
            // The adapter may be null before the view exists; actions are still stored for later
            // use.
            fragment.actionAdapter?.r(fragment.actions)
            // Gives -1 when no row is checked.
            fragment.selectedActionPosition =
                fragment.actions.indexOfFirst { it.isChecked }
        }
}

// Creates an action with the given id, title, flags and check set, all other values at their defaults.
private fun regionAction(id: Long, title: String?, flags: Int, checkSetId: Int): GuidedStepAction =
    GuidedStepAction().apply {
        this.id = id
        this.title = title
        editTitle = null
        description = null
        editDescription = null
        icon = null
        intent = null
        editable = 0
        inputType = 524289
        descriptionInputType = 524289
        editInputType = 1
        descriptionEditInputType = 1
        this.flags = flags
        this.checkSetId = checkSetId
    }
