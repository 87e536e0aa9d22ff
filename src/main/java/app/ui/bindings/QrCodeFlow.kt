/*
 * Turns a flow of QR login states into a flow of their codes by wrapping each collector in
 * QrCodeFlowCollector.
 */
@file:OptIn(kotlinx.coroutines.InternalCoroutinesApi::class)
package app.ui.bindings

import app.viewmodels.QrLoginViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class QrCodeFlow(private val upstream: Flow<QrLoginViewModel.State>) : Flow<Long?> {
    override suspend fun collect(collector: FlowCollector<Long?>) {
        upstream.collect(QrCodeFlowCollector(collector))
    }
}
