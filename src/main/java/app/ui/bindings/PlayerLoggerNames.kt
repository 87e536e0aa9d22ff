package app.ui.bindings

import timber.log.Timber

/*
 * The player's binders log through Timber (imported as Logger) under the logger's other names:
 * log/debug = d, error = e, each with its format arguments. Inline, so Timber tags each line with
 * the calling class.
 */

internal inline fun Timber.Forest.log(message: String, vararg args: Any?) = d(message, *args)

internal inline fun Timber.Forest.debug(message: String, vararg args: Any?) = d(message, *args)

internal inline fun Timber.Forest.error(message: String, vararg args: Any?) = e(message, *args)

internal inline fun Timber.Forest.error(t: Throwable, message: String, vararg args: Any?) = e(t, message, *args)
