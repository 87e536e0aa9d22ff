/*
 * Looks up the SessionManager in the Koin container reachable from the given component each time
 * it is invoked, with no qualifier and no parameters. SessionErrorFragment wraps it in a
 * synchronized lazy, so there the lookup runs only once.
 */
package eu.obvano.tv.fragments;

import android.content.ComponentCallbacks;

import app.device.SessionManager;

import org.koin.core.qualifier.Qualifier;

import eu.obvano.tv.player.PlayerFlows;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.JvmClassMappingKt;

public final class SessionManagerProvider extends Lambda implements Function0 {
    public final ComponentCallbacks callbacks;

    public SessionManagerProvider(ComponentCallbacks componentCallbacks, Qualifier koinScopeComponent, Function0 function0) {
        super(0);
        this.callbacks = componentCallbacks;
    }

    @Override
    public final Object invoke() {
        return PlayerFlows.getKoin(this.callbacks).get(JvmClassMappingKt.getKotlinClass(SessionManager.class), null, null);
    }
}
