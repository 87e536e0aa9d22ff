/*
 * Reloads the app rows as mutations: it clears the data, fetches free or owned apps on the
 * repository's IO dispatcher, and emits either the rows or the failure.
 */
package app.viewmodels

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext

suspend fun FlowCollector<AppsViewModel.Mutation>.appsMutate(
    viewModel: AppsViewModel,
) {
    emit(AppsViewModel.Mutation.ClearData)
    try {
        val rows = if (viewModel.isFreeVod) {
            withContext(viewModel.appRepository.ioDispatcher) {
                viewModel.appRepository.getFreeApps()
            }
        } else {
            withContext(viewModel.appRepository.ioDispatcher) {
                viewModel.appRepository.getMyApps()
            }
        }.filter { it.data.isNotEmpty() }
        emit(AppsViewModel.Mutation.SetData(rows))
    } catch (error: Throwable) {
        error.printStackTrace()
        emit(AppsViewModel.Mutation.SetError(error))
    }
}
