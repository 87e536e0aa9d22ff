/*
 * Zero-argument function that resolves a TvGuideAdapter from the Koin container reached through
 * PlayerFlows.getKoin. It forwards whatever parameters parametersProvider produces, so the adapter
 * is built with them. TvGuideFragment wraps it in a synchronized lazy, so the adapter is resolved
 * on first use.
 */
package eu.obvano.tv.fragments;

import android.content.ComponentCallbacks;

import eu.obvano.tv.player.PlayerFlows;

import app.tvguide.TvGuideAdapter;

import kotlin.jvm.JvmClassMappingKt;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import org.koin.core.qualifier.Qualifier;

public final class GuideDataInjector extends Lambda implements Function0 {
    public final ComponentCallbacks componentCallbacks;
    public final Function0 parametersProvider;

    @Override
    public final Object invoke() {
        ComponentCallbacks componentService = componentCallbacks;
        Function0 parametersProvider = this.parametersProvider;
        return PlayerFlows.getKoin(componentService).get(JvmClassMappingKt.getKotlinClass(TvGuideAdapter.class), null, parametersProvider);
    }

    /**
     * The qualifier argument is not stored, so every resolution uses a null qualifier.
     */
    public GuideDataInjector(ComponentCallbacks componentService, Qualifier koinService, Function0 parameters) {
        super(0);
        this.componentCallbacks = componentService;
        this.parametersProvider = parameters;
    }
}
