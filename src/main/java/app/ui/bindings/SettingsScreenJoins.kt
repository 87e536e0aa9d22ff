/*
 * Gives the diagnostics and codecs screens' binders typed access to the lazily created view models
 * held in the fragments' `$delegate` fields. It also wraps each binder in the suspend
 * CoroutineScope lambda that the screens launch.
 */
package app.ui.bindings

import app.viewmodels.CodecViewModel
import app.viewmodels.DiagnosticViewModel
import kotlinx.coroutines.CoroutineScope

/** The diagnostics screen is SettingsFragment, the codecs screen MainFragment2. */
typealias ConnectivityDiagnosticsFragment = SettingsFragment

typealias SupportedDecodersFragment = MainFragment2

/**
 * The cast is unchecked, so a mismatched view model type shows up only when value is read.
 */
@Suppress("UNCHECKED_CAST")
val SettingsFragment.settingsViewModel: Lazy<DiagnosticViewModel>
    get() = `settingsViewModel$delegate` as Lazy<DiagnosticViewModel>

/**
 * Reads the same delegate as settingsViewModel, untyped, for callers that need it only as a Lazy.
 */
val SettingsFragment.viewModelLazy: Lazy<*>
    get() = `settingsViewModel$delegate`

@Suppress("UNCHECKED_CAST")
val MainFragment2.viewModel: Lazy<CodecViewModel>
    get() = `viewModel$delegate` as Lazy<CodecViewModel>

/** The launch blocks the screens start in onViewCreated. */
fun ConnectivityDiagnosticsBindUi(fragment: SettingsFragment, unused: Any?): suspend CoroutineScope.() -> Unit =
    { ConnectivityDiagnosticsBindUi(fragment).bindUi() }

fun ConnectivityRefreshJob(fragment: SettingsFragment, unused: Any?): suspend CoroutineScope.() -> Unit =
    { ConnectivityRefreshJob(fragment).invokeSuspend() }

fun SupportedDecodersCollector(fragment: MainFragment2, unused: Any?): suspend CoroutineScope.() -> Unit =
    { SupportedDecodersCollector(fragment).run() }

fun SupportedDecodersBinder(fragment: MainFragment2, unused: Any?): suspend CoroutineScope.() -> Unit =
    { SupportedDecodersBinder(fragment)() }
