/*
 * Resolves SharedPreferences from the Koin container reached through PlayerFlows.getKoin, with no
 * qualifier and no parameters. TvGuideFragment wraps it in a synchronized lazy and uses it to
 * record that the guide was opened inside the player.
 */
package eu.obvano.tv.fragments;

import android.content.ComponentCallbacks;
import android.content.SharedPreferences;

import eu.obvano.tv.player.PlayerFlows;

import kotlin.jvm.JvmClassMappingKt;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import org.koin.core.qualifier.Qualifier;

public final class PreferencesInjector extends Lambda implements Function0 {
    public final ComponentCallbacks componentCallbacks;

    @Override
    public final Object invoke() {
        ComponentCallbacks componentService = componentCallbacks;
        return PlayerFlows.getKoin(componentService).get(JvmClassMappingKt.getKotlinClass(SharedPreferences.class), null, null);
    }
    /**
     * The qualifier and parameter arguments are accepted but not kept.
     */
    public PreferencesInjector(ComponentCallbacks componentService, Qualifier koinService, Function0 parameters) {
        super(0);
        this.componentCallbacks = componentService;
    }

}
