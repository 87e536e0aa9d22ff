package eu.obvano.tv.fragments;

import app.viewmodels.CleanupViewModel;

import injection.KoinResolver;

import di.KoinComponent;

import qualifiers.Qualifier;

import functions.Function0;

import jvm.Definition;

import jvm.JvmClassMapping;

/**
 * Resolves CleanupViewModel from the component's Koin container. Only the component is used; the
 * qualifier and parameters are ignored.
 */
public final class CleanupViewModelProvider extends Definition implements Function0 {
    public final KoinComponent component;

    public CleanupViewModelProvider(KoinComponent koinComponent, Qualifier qualifier, Function0 function0) {
        super(0);
        this.component = koinComponent;
    }

    @Override
    public Object invoke() {
        return KoinResolver.resolve(this.component, null, JvmClassMapping.getKotlinClass(CleanupViewModel.class), null);
    }
}
