package app.viewmodels

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext

internal suspend fun TvPlayerMutateSuspend2(
  viewModel: PlayerViewModel2,
  collector: FlowCollector<PlayerViewModel2.PlayerMutation>
) {
  try {
    val vendor = withContext(viewModel.vendorRepository.ioDispatcher) { viewModel.vendorRepository.findCurrent() }
    collector.emit(PlayerViewModel2.PlayerMutation.SetVendor(vendor))
  } catch (ex: Throwable) {
    // Any failure, including the repository call, is only logged; no SetVendor is emitted and no
    // error mutation follows.
    ex.printStackTrace()
  }
}
