package app.ui.bindings

import app.viewmodels.QrLoginViewModel
import eu.obvano.tv.fragments.QrLoginFragment
import kotlinx.coroutines.CoroutineScope

/*
 * The QR login binders read the fragment's view model as `viewModel` / `viewModelOf()`; the
 * fragment launches them in the `Binder(fragment, null)` shape of the compiled coroutine lambdas.
 */

val QrLoginFragment.viewModel: QrLoginViewModel get() = QrLoginFragment.viewModelOf(this)

fun QrLoginFragment.viewModelOf(): QrLoginViewModel = QrLoginFragment.viewModelOf(this)

fun QrLoginCodeCollector(fragment: QrLoginFragment, completion: Any?): suspend CoroutineScope.() -> Unit =
    { QrLoginCodeCollector(fragment).collectCodes() }

fun QrLoginBinder(fragment: QrLoginFragment, completion: Any?): suspend CoroutineScope.() -> Unit =
    { QrLoginBinder(fragment).bind() }

fun QrLoginProgressCollector(fragment: QrLoginFragment, completion: Any?): suspend CoroutineScope.() -> Unit =
    { QrLoginProgressCollector(fragment).collect() }

fun QrLoginBindingJob(fragment: QrLoginFragment, completion: Any?): suspend CoroutineScope.() -> Unit =
    { QrLoginBindingJob(fragment).bind() }

fun QrLoginBindUiContinuation(fragment: QrLoginFragment, completion: Any?): suspend CoroutineScope.() -> Unit =
    { fragment.requestQrCode5b() }

/** Whether the QR code block (code image and text) shows. */
val QrLoginViewModel.State.isQrContentVisible: Boolean get() = isQrContainerVisible
