/*
 * Forwards each QR login state's code downstream, nulls included, with no filtering or
 * deduplication.
 */
package app.ui.bindings

import app.viewmodels.QrLoginViewModel
import kotlinx.coroutines.flow.FlowCollector

class QrCodeFlowCollector(private val collector: FlowCollector<Long?>) : FlowCollector<QrLoginViewModel.State> {
    override suspend fun emit(value: QrLoginViewModel.State) {
        collector.emit(value.code)
    }
}
