/*
 * Fetches the DVB regions of one network from the channel service and returns them as DvbRegion
 * objects ordered by label.
 */
package app.data.repository

import app.model2.DvbRegion
import eu.obvano.data.network.model.MwRequestBody

class DvbRegionsLoader(private val repository: ChannelRepository, private val network: String) {

    class RegionNameComparator : Comparator<DvbRegion> {
        override fun compare(o1: DvbRegion, o2: DvbRegion) =
            compareValues(o1.label, o2.label)
    }

    /**
     * Each entry's key is converted to a Long id and its value becomes the label; compareValues
     * puts a null label before any other.
     */
    suspend fun load() = repository.channelService.getDvbRegions(
        MwRequestBody(
            RequestMapFactory.create().apply {
                this["dvbRegionsNetwork"] = network
            }
        )
    ).map { region -> DvbRegion(region.key.toLong(), region.value) }.sortedWith(RegionNameComparator())
}
