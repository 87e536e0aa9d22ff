package app.viewmodels

import app.data.repository.EdgeFindAllJob
import app.model.PreferenceModel
import app.viewmodels.ConnectivityDiagnosticsViewModel.Mutation
import br.umtelecom.playtv.R
import java.util.Date
import kotlinx.coroutines.withContext

/**
 * Emits a single disabled loading row first, then replaces the whole list once every check has
 * finished.
 */
suspend fun ConnectivityDiagnosticsViewModel.mutate(
    collector: kotlinx.coroutines.flow.FlowCollector<ConnectivityDiagnosticsViewModel.Mutation>
) {
    var preferenceModels = listOf(
        PreferenceModel().apply {
            isEnabled = false
            titleResId = R.string.label_loading
        }
    )
    collector.emit(Mutation.SetPreferenceModels(preferenceModels))

    preferenceModels = buildList {
        // device time
        add(PreferenceModel().apply {
            icon = R.drawable.ic_prefs_date_time
            titleResId = R.string.label_device_time
            summary = Date().toString()
        })

        // show internet state
        when {
            // Ethernet wins over Wi-Fi when both report connected; only one network row is ever
            // shown.
            connectivityHelper.connectedViaEthernet-> add(
                PreferenceModel().apply {
                    icon = R.drawable.ic_prefs_ethernet
                    titleResId = R.string.label_settings_ethernet
                    summary = connectivityHelper.ethernetIpAddresses.joinToString("\n")
                }
            )
            connectivityHelper.connectedViaWifi-> add(
                PreferenceModel().apply {
                    icon = R.drawable.ic_prefs_wifi
                    // Uses a literal title rather than a resource, since the SSID comes from the
                    // device.
                    title = connectivityHelper.wifiSsid
                    summary = connectivityHelper.wifiIpAddresses.joinToString("\n")
                }
            )
            else-> add(
                PreferenceModel().apply {
                    icon = R.drawable.ic_diagnostic_error
                    titleResId = R.string.message_you_are_offline_check_your_connection
                }
            )
        }

        // check provider urls
        val urlStatus = checkUrl(url)
        val urlIcon = iconForResult(urlStatus)
        add(
            PreferenceModel().apply {
                icon = urlIcon
                title = url
                summary = urlStatus
            }
        )

        // The label is checked like a URL too, its status text giving both summary and icon.
        val brandingStatus = checkUrl(label)
        val brandingIcon = iconForResult(brandingStatus)
        add(
            PreferenceModel().apply {
                icon = brandingIcon
                title = label
                summary = brandingStatus
            }
        )

        // Edge hosts are looked up only with an active provider; otherwise no edge rows appear.
        if (providerManager.activeProvider != null) {
            try {
                val edgeStore = callback.edgeStore()
                // The edge query runs on the store's own dispatcher, not the collector's.
                val edges = withContext(edgeStore.dispatcher) {
                    edgeStore.perform(EdgeFindAllJob)
                }

                lateinit var callbackStatus: String
                for (edge in edges) {
                    callbackStatus = checkUrl(edge.url)
                    val edgeIcon = iconForResult(callbackStatus)
                    add(
                        PreferenceModel().apply {
                            icon = edgeIcon
                            title = edge.url
                            summary = callbackStatus
                        }
                    )
                }
            } catch (t: Throwable) {
                t.printStackTrace()
                add(
                    PreferenceModel().apply {
                        icon = R.drawable.ic_diagnostic_error
                        titleResId = R.string.label_unable_to_retrieve_cdn_list
                        summary = t.localizedMessage
                    }
                )
            }
        }

        // Always last, so the run-again entry sits at the bottom whatever checks were shown.
        add(
            PreferenceModel().apply {
                key = "pref_run_again"
                titleResId = R.string.label_run_again
            }
        )
    }

    collector.emit(Mutation.SetPreferenceModels(preferenceModels))
}
