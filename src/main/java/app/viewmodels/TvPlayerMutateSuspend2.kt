/*
 * Loads the current vendor on the vendor repository's IO dispatcher and emits it as SetVendor. On
 * any failure it prints the stack trace and emits nothing.
 */
package app.viewmodels

import app.viewmodels.PlayerViewModel2 as TvPlayerViewModel
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext

internal suspend fun TvPlayerMutateSuspend2(
  viewModel: TvPlayerViewModel,
  collector: FlowCollector<TvPlayerViewModel.PlayerMutation>
) {
  try {
    val vendor = withContext(viewModel.vendorRepository.ioDispatcher) { viewModel.vendorRepository.findCurrent() }
    collector.emit(TvPlayerViewModel.PlayerMutation.SetVendor(vendor))
  } catch (ex: Throwable) {
    ex.printStackTrace()
  }
}
