/*
 * A region list entry: the default and all-regions entries are fixed as not selected, while None
 * and Region carry their own flag.
 */
package app.model

import app.model2.DvbRegion

sealed class RegionSelection(open val isSelected: Boolean) {

    object DefaultRegionSelection : RegionSelection(isSelected = false)
    object AllRegionsSelection : RegionSelection(isSelected = false)

    data class None(override val isSelected: Boolean) : RegionSelection(isSelected)

    /**
     * Pairs its selection flag with a DvbRegion.
     */
    data class Region(override val isSelected: Boolean, val region: DvbRegion) :
        RegionSelection(isSelected)
}
