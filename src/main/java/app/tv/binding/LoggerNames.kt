package app.tv.binding

import timber.log.Timber

/*
 * The collectors log through Timber (imported as Logger) under the logger's other names:
 * log/debug = d, warning = w, error = e.
 */

internal fun Timber.Forest.log(message: String) = d(message)

internal fun Timber.Forest.debug(message: String) = d(message)

internal fun Timber.Forest.warning(message: String) = w(message)

internal fun Timber.Forest.error(t: Throwable, message: String) = e(t, message)
