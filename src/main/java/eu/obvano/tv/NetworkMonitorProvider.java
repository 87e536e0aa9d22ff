/*
 * Kotlin function object that, each time it is invoked, resolves the NetworkMonitor from the Koin
 * instance that PlayerFlows.koinOf returns for the stored callbacks. MainApp wraps it in a
 * synchronized lazy, so it runs once there.
 */
package eu.obvano.tv;

import android.content.ComponentCallbacks;

import app.device.NetworkMonitor;

import eu.obvano.tv.player.PlayerFlows;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

public final class NetworkMonitorProvider extends Lambda implements Function0 {
    public final ComponentCallbacks callbacks;

    @Override
    public final Object invoke() {
        return PlayerFlows.koinOf(this.callbacks).get(Reflection.getOrCreateKotlinClass(NetworkMonitor.class), null, null);
    }

    public NetworkMonitorProvider(ComponentCallbacks callbacks, org.koin.core.qualifier.Qualifier qualifier, Function0 parameters) {
        super(0);
        this.callbacks = callbacks;
    }
}
