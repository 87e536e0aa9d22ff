package eu.obvano.tv;

import android.content.ComponentCallbacks;

import app.device.NetworkMonitor;

import eu.obvano.tv.player.PlayerFlows;

import xc.a_2;

import yc.i_2;
import yc.o_2;

public final class NetworkMonitorProvider extends i_2 implements a_2 {
    public final ComponentCallbacks callbacks;

    @Override
    public final Object b() {
        // Resolves the NetworkMonitor from the Koin container attached to the given callbacks, so
        // Koin must be started first.
        return PlayerFlows.koinOf(this.callbacks).a(o_2.a(NetworkMonitor.class), null, null);
    }

    public NetworkMonitorProvider(ComponentCallbacks callbacks, we.a_2 qualifier, a_2 parameters) {
        super(0);
        this.callbacks = callbacks;
    }
}
