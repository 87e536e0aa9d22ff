/*
 * Watches the view model state and, each time the regions revision changes, rebuilds the
 * fragment's guided actions from the region list and moves the selection to the first checked
 * action. Each region variant becomes an action through regionAction, whose flags argument packs
 * the checked (bit 0), enabled (0x10), focusable (0x20) and auto-save (0x40) bits.
 */
package app.ui.bindings

import app.model.RegionSelection
import br.umtelecom.playtv.R
import eu.obvano.tv.fragments.DvbRegionSelectionFragment
import eu.obvano.tv.player.distinctUntilChangedBy
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.map
import androidx.leanback.widget.GuidedAction

suspend fun DvbRegionBindingJob(fragment: DvbRegionSelectionFragment) {
    fragment.viewModel.stateFlow
        .map { it.regions }
        .distinctUntilChangedBy { it.revision }
        .collect { regions ->
            fragment.actions = regions.value.map { region ->
                when (region) {
                    is RegionSelection.DefaultRegionSelection -> {
                        fragment.requireContext()
                        // 80 is 0x50, so the enabled and auto-save bits are set while the
                        // focusable and checked bits are clear. Check set 0 keeps this row out of
                        // any radio group.
                        regionAction(-2L, null, 80, 0)
                    }

                    is RegionSelection.None -> {
                        val context = fragment.requireContext()
                        // Lowest flag bit carries the selection state.
                        val flags = (if (region.isSelected) 1 else 0) or 0x70
                        // 0x70 sets the enabled, focusable and auto-save bits. Check set 1 puts
                        // None into the same radio group as the Region rows.
                        regionAction(-1L, context.getString(R.string.label_none), flags, 1)
                    }

                    is RegionSelection.AllRegionsSelection -> {
                        fragment.requireContext()
                        regionAction(-3L, null, 80, 0)
                    }

                    is RegionSelection.Region -> {
                        fragment.requireContext()
                        val flags = (if (region.isSelected) 1 else 0) or 0x70
                        regionAction(region.region.id, region.region.label, flags, 1)
                    }
                }

            }
            // indexOfFirst gives -1 when no action is checked, for example when None and every
            // Region entry are unselected.
            fragment.selectedActionPosition =
                fragment.actions.indexOfFirst { it.isChecked }
        }
}

// Creates an action with the given id, title, flags and check set, all other values at their defaults.
private fun regionAction(id: Long, title: String?, flags: Int, checkSetId: Int): GuidedAction =
    GuidedAction.Builder(null).id(id).title(title).checked(flags and 1 != 0).enabled(flags and 0x10 != 0)
        .focusable(flags and 0x20 != 0).autoSaveRestoreEnabled(flags and 0x40 != 0).checkSetId(checkSetId).build()
