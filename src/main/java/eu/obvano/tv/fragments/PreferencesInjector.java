package eu.obvano.tv.fragments;

import android.content.ComponentCallbacks;
import android.content.SharedPreferences;

import eu.obvano.tv.player.KoinAccess;

import yc.o_2;

/**
 * Resolves SharedPreferences from Koin for the given component; the Koin and parameter arguments
 * are ignored.
 */
public final class PreferencesInjector extends yc.i_2 implements xc.a_2 {
    public final ComponentCallbacks componentCallbacks;

    @Override
    public final Object b() {
        ComponentCallbacks componentService = componentCallbacks;
        return KoinAccess.getKoin(componentService).a(o_2.a(SharedPreferences.class), null, null);
    }
    public PreferencesInjector(ComponentCallbacks componentService, we.a_2 koinService, xc.a_2 parameters) {
        super(0);
        this.componentCallbacks = componentService;
    }

}
