/*
 * Builds the recordings report list and emits it in one step. It first clears any earlier error,
 * then loads a header on the customer repository's dispatcher and the recordings on the recordings
 * repository's dispatcher.
 */
package app.viewmodels

import app.data.repository.findAll
import app.data.repository.RecordingsReportLoader
import app.model.ReportRowItem
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext

class RecordingsMutateCoroutine(val viewModel: RecordingsViewModel) : suspend (FlowCollector<RecordingsViewModel.Mutation>) -> Unit {
    override suspend operator fun invoke(collector: FlowCollector<RecordingsViewModel.Mutation>) {
        collector.emit(RecordingsViewModel.Mutation.ClearError)
        try {
            val items = mutableListOf<ReportRowItem>()
            // The header goes first, so with three recordings the list holds four rows.
            items += withContext(viewModel.customerRepository.ioDispatcher) { RecordingsReportLoader(viewModel.customerRepository).invoke() }.let { ReportRowItem.HeaderRow(it) }
            items += withContext(viewModel.recordingsRepository.ioDispatcher) { viewModel.recordingsRepository.findAll() }.map { ReportRowItem.RecordingsRow(it) }
            collector.emit(RecordingsViewModel.Mutation.SetData(items))
        } catch (e: Throwable) {
            // A failure in either load emits no partial list, only the error.
            collector.emit(RecordingsViewModel.Mutation.SetError(e))
        }
    }
}
