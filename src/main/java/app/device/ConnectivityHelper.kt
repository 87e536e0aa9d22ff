package app.device

import android.content.Context

/**
 * The connectivity helper that StorageDefinitions registers as a single over the application
 * context (ApplicationDefinition). Nothing resolves it by this type: the diagnostics screen takes
 * [NetworkMonitor] under this name, so it only holds the context it was built with.
 */
class ConnectivityHelper(val context: Context)
