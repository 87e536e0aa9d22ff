/*
 * Builds a NetworkMonitor for Koin from the connectivity and Wi-Fi system services, looked up
 * through the Android context of the scope that resolves the definition; any definition parameters
 * passed in are ignored.
 */
package app.di

import android.content.Context
import android.net.ConnectivityManager
import android.net.wifi.WifiManager
import app.device.NetworkMonitor
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Koin factory for [NetworkMonitor], built from the connectivity and Wi-Fi system services.
 */
object NetworkStateFactory : Function2<Scope, DefinitionParameters, NetworkMonitor> {

    /**
     * The Wi-Fi manager comes from the application context, while the connectivity manager uses
     * the scope's context directly; a missing service makes the cast throw.
     */
    override fun invoke(scope: Scope, params: DefinitionParameters): NetworkMonitor =
        NetworkMonitor(
            scope.androidContext().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager,
            scope.androidContext().applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
        )

}
