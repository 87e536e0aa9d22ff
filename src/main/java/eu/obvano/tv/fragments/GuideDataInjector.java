package eu.obvano.tv.fragments;

import android.content.ComponentCallbacks;

import eu.obvano.tv.player.KoinAccess;

import tvguide.TvGuideAdapter;

import yc.o_2;

/**
 * Resolves TvGuideAdapter from Koin for the given component, passing the parameters built by the
 * supplied provider; the Koin argument is ignored.
 */
public final class GuideDataInjector extends yc.i_2 implements xc.a_2 {
    public final ComponentCallbacks componentCallbacks;
    public final xc.a_2 parametersProvider;

    @Override
    public final Object b() {
        ComponentCallbacks componentService = componentCallbacks;
        xc.a_2 parametersProvider = this.parametersProvider;
        return KoinAccess.getKoin(componentService).a(o_2.a(TvGuideAdapter.class), null, parametersProvider);
    }

    public GuideDataInjector(ComponentCallbacks componentService, we.a_2 koinService, xc.a_2 parameters) {
        super(0);
        this.componentCallbacks = componentService;
        this.parametersProvider = parameters;
    }
}
