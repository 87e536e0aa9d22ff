/*
 * Applies a region chosen for the view model's current DVB network. It first emits a reset of the
 * shown regions and waits 400 ms, then writes all four network region ids to the device repository
 * on the repository's IO dispatcher and sends a signal on the mutation channel. On any failure it
 * sends the error to the action channel and emits a refresh.
 */
package app.viewmodels

import app.viewmodels.DvbRegionSelectionViewModel.Action
import app.viewmodels.DvbRegionSelectionViewModel.Mutation
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext

internal suspend fun FlowCollector<Mutation>.mutate(
    viewModel: DvbRegionSelectionViewModel,
    action: Action.SelectRegion
) {

    emit(Mutation.ResetRegions)

    delay(400L)

    try {
        // A null device throws here and lands in the catch below, so it is reported the same way
        // as a failed update.
        val device = viewModel.state.device!!

        // only the region of the selected DVB network is replaced, the others keep the device's values
        val dvbCRegionId = if (viewModel.dvbNetwork == "TYPE_DVB_C") action.regionId else device.dvbCRegionId
        val dvbSRegionId = if (viewModel.dvbNetwork == "TYPE_DVB_S") action.regionId else device.dvbSRegionId
        val dvbTRegionId = if (viewModel.dvbNetwork == "TYPE_DVB_T") action.regionId else device.dvbTRegionId
        val dvbT2RegionId = if (viewModel.dvbNetwork == "TYPE_DVB_T2") action.regionId else device.dvbT2RegionId

        withContext(viewModel.deviceRepository.ioDispatcher) {
            viewModel.deviceRepository.updateDeviceRegions( dvbCRegionId, dvbSRegionId, dvbTRegionId, dvbT2RegionId )
        }

        viewModel.mutationChannel.send(Any())
    } catch (error: Throwable) {
        error.printStackTrace()
        viewModel.actionChannel.send(error)

        emit(Mutation.Refresh)
    }
}
