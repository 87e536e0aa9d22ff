/*
 * Builds the connectivity diagnostics screen as a list of preference rows and emits it twice. The
 * first emit is a single disabled loading row, and the second is the full list. The full list
 * shows the device time, then the active network. After that come status rows for url and label,
 * one row per edge when a provider is set, and a closing run-again row. Each status row takes its
 * summary from checkUrl and its icon from getStatusIcon applied to that same result.
 */
package app.viewmodels

import app.data.repository.EdgeFindAllJob
import app.model.PreferenceModel
import app.viewmodels.DiagnosticViewModel.Mutation
import app.viewmodels.DiagnosticViewModel as ConnectivityDiagnosticsViewModel
import br.umtelecom.playtv.R
import java.util.Date
import kotlinx.coroutines.withContext

suspend fun ConnectivityDiagnosticsViewModel.mutate(
    collector: kotlinx.coroutines.flow.FlowCollector<ConnectivityDiagnosticsViewModel.Mutation>
) {
    var preferenceModels = listOf(
        PreferenceModel {
            isEnabled = false
            titleResId = R.string.label_loading
        }
    )
    // The placeholder goes out before any check runs, so the screen has something to show while
    // the slower URL and edge lookups below are in progress.
    collector.emit(Mutation.SetPreferenceModels(preferenceModels))

    preferenceModels = buildList {
        // device time
        add(PreferenceModel {
            icon = R.drawable.ic_prefs_date_time
            titleResId = R.string.label_device_time
            summary = Date().toString()
        })

        // show internet state
        when {
            // Ethernet is tested first, so a device reporting both ethernet and wifi shows only
            // the ethernet row; multiple addresses appear one per line.
            connectivityHelper.connectedViaEthernet-> add(
                PreferenceModel {
                    icon = R.drawable.ic_prefs_ethernet
                    titleResId = R.string.label_settings_ethernet
                    summary = connectivityHelper.ethernetIpAddresses.joinToString("\n")
                }
            )
            connectivityHelper.connectedViaWifi-> add(
                PreferenceModel {
                    icon = R.drawable.ic_prefs_wifi
                    // The wifi row uses the SSID as a literal title instead of a string resource.
                    title = connectivityHelper.wifiSsid
                    summary = connectivityHelper.wifiIpAddresses.joinToString("\n")
                }
            )
            else-> add(
                PreferenceModel {
                    icon = R.drawable.ic_diagnostic_error
                    titleResId = R.string.message_you_are_offline_check_your_connection
                }
            )
        }

        // check provider urls
        val urlStatus = checkUrl(url)
        val urlIcon = getStatusIcon(urlStatus)
        add(
            PreferenceModel {
                icon = urlIcon
                title = url
                summary = urlStatus
            }
        )

        val brandingStatus = checkUrl(label)
        val brandingIcon = getStatusIcon(brandingStatus)
        add(
            PreferenceModel {
                icon = brandingIcon
                title = label
                summary = brandingStatus
            }
        )

        // Without a provider, neither edge rows nor the CDN error row are added.
        if (providerManager.provider != null) {
            try {
                val edgeStore = edgeStoreCallback()
                // findAll runs on the store's own dispatcher rather than the caller's.
                val edges = withContext(edgeStore.ioDispatcher) {
                    edgeStore.findAll()
                }

                var callbackStatus: String?
                for (edge in edges) {
                    callbackStatus = checkUrl(edge.url)
                    val edgeIcon = getStatusIcon(callbackStatus)
                    add(
                        PreferenceModel {
                            icon = edgeIcon
                            title = edge.url
                            summary = callbackStatus
                        }
                    )
                }
            } catch (t: Throwable) {
                // A failure in obtaining the store, in findAll or in checking any edge stops the
                // loop and adds one error row; rows already added for earlier edges stay in the
                // list.
                t.printStackTrace()
                add(
                    PreferenceModel {
                        icon = R.drawable.ic_diagnostic_error
                        titleResId = R.string.label_unable_to_retrieve_cdn_list
                        summary = t.localizedMessage
                    }
                )
            }
        }

        add(
            PreferenceModel {
                // Only this row sets a key; none of the other rows built here have one.
                key = "pref_run_again"
                titleResId = R.string.label_run_again
            }
        )
    }

    // The built list replaces the loading row in a single emission.
    collector.emit(Mutation.SetPreferenceModels(preferenceModels))
}
