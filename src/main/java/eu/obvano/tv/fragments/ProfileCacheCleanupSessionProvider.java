package eu.obvano.tv.fragments;

import android.content.ComponentCallbacks;

import app.device.SessionManager;

import eu.obvano.tv.player.PlayerFlows;

import functions.Function0;

import qualifiers.Qualifier;

import jvm.Definition;

import jvm.JvmClassMapping;

/**
 * Fetches the SessionManager from Koin through the component callbacks. The qualifier and
 * parameters are ignored.
 */
public final class ProfileCacheCleanupSessionProvider extends Definition implements Function0 {
    public final ComponentCallbacks callbacks;

    public ProfileCacheCleanupSessionProvider(ComponentCallbacks callbacks, Qualifier qualifier, Function0 parameters) {
        super(0);
        this.callbacks = callbacks;
    }

    @Override
    public final Object invoke() {
        return PlayerFlows.getKoin(this.callbacks).get(JvmClassMapping.getKotlinClass(SessionManager.class), null, null);
    }
}
