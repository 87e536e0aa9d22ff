/*
 * Rebuilds the region choices for the current DVB network. It emits ClearRegions, pauses, loads
 * the current device and publishes it, then loads the network's regions and marks the one matching
 * the device's region id for that network. SetRegions always comes last. Any error thrown after
 * the pause is printed, and no later mutation is emitted.
 */
package app.viewmodels

import app.data.repository.DvbRegionsLoader
import app.data.repository.FindCurrentDeviceJob
import app.model.RegionSelection.AllRegionsSelection
import app.model.RegionSelection.None as NoneSelection
import app.model.RegionSelection.Region as SpecificRegionSelection
import com.squareup.moshi.JsonDataException
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext

internal suspend fun DvbRegionSelectionViewModel.DvbRegionSelectionMutateContinuation(
	collector: FlowCollector<DvbRegionSelectionViewModel.Mutation>
) {
	collector.emit(DvbRegionSelectionViewModel.Mutation.ClearRegions)
	delay(400)
	try {
		val device =
			withContext(deviceRepository.ioDispatcher) {
				FindCurrentDeviceJob(deviceRepository, null)()
			}
		collector.emit(DvbRegionSelectionViewModel.Mutation.SetDevice(device))
		val regions = try {
			withContext(channelRepository.ioDispatcher) {
				DvbRegionsLoader(
					channelRepository,
					dvbNetwork
				).load()
			}.map { region ->
				val isSelected = when (dvbNetwork) {
					"TYPE_DVB_C" -> device.dvbCRegionId == region.id
					"TYPE_DVB_S" -> device.dvbSRegionId == region.id
					"TYPE_DVB_T" -> device.dvbTRegionId == region.id
					"TYPE_DVB_T2" -> device.dvbT2RegionId == region.id
					else -> false
				}
				SpecificRegionSelection(
					isSelected,
					region
				)
			}
		} catch (e: JsonDataException) {
			e.printStackTrace()
			// Malformed region JSON yields no regions, so the list falls back to a lone selected
			// None entry instead of failing.
			emptyList()
		}
		val list =
			if (regions.isEmpty()) listOf(NoneSelection(true))
			else {
				// None is preselected when no region matches the device, for example when
				// dvbNetwork is unrecognised and every isSelected is false.
				val isNoneSelected = regions.none { it.isSelected }
				// Three loaded regions give five entries: None, AllRegions, then the three
				// regions.
				listOf(
					NoneSelection(
						isNoneSelected
					),
					AllRegionsSelection
				) + regions
			}
		collector.emit(DvbRegionSelectionViewModel.Mutation.SetRegions(list))
	} catch (t: Throwable) {
		t.printStackTrace()
	}
}
