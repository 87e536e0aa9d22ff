/*
 * Resolves a SessionManager, each time it is invoked, from the Koin container that
 * PlayerFlows.getKoin returns for the given callbacks. Wrapped in a lazy, that happens once.
 */
package eu.obvano.tv.fragments;

import android.content.ComponentCallbacks;

import app.device.SessionManager;

import eu.obvano.tv.player.PlayerFlows;

import kotlin.jvm.functions.Function0;

import org.koin.core.qualifier.Qualifier;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.JvmClassMappingKt;

public final class ProfileCacheCleanupSessionProvider extends Lambda implements Function0 {
    public final ComponentCallbacks callbacks;

    /**
     * The qualifier and parameters are dropped, and the lookup passes null for both.
     */
    public ProfileCacheCleanupSessionProvider(ComponentCallbacks callbacks, Qualifier qualifier, Function0 parameters) {
        super(0);
        this.callbacks = callbacks;
    }

    @Override
    public final Object invoke() {
        return PlayerFlows.getKoin(this.callbacks).get(JvmClassMappingKt.getKotlinClass(SessionManager.class), null, null);
    }
}
