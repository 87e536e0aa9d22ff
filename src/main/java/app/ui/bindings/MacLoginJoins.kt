package app.ui.bindings

import app.viewmodels.LoginViewModel
import eu.obvano.tv.fragments.MacLoginFragment
import kotlinx.coroutines.CoroutineScope

/*
 * The MAC login binders read the fragment's view model as `viewModel`; the fragment launches them
 * in the `Binder(fragment, null)` shape of the compiled coroutine lambdas.
 */

val MacLoginFragment.viewModel: LoginViewModel get() = MacLoginFragment.viewModelOf(this)

fun MacLoginBinder(fragment: MacLoginFragment, completion: Any?): suspend CoroutineScope.() -> Unit =
    { MacLoginBinder(fragment).bind() }

fun MacLoginMacAddressCollector(fragment: MacLoginFragment, completion: Any?): suspend CoroutineScope.() -> Unit =
    { MacLoginMacAddressCollector(fragment).collect() }

fun MacLoginMessageBinder(fragment: MacLoginFragment, completion: Any?): suspend CoroutineScope.() -> Unit =
    { MacLoginMessageBinder(fragment).invoke() }

fun MacLoginBindUiContinuation(fragment: MacLoginFragment, completion: Any?): suspend CoroutineScope.() -> Unit =
    { fragment.onSubmitTap() }
