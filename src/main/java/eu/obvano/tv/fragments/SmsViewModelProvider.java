package eu.obvano.tv.fragments;

import app.viewmodels.SmsViewModel;

import injection.KoinResolver;

import di.KoinComponent;

import qualifiers.Qualifier;

import functions.Function0;

import jvm.Definition;

import jvm.JvmClassMapping;

/**
 * Resolves SmsViewModel from Koin through the given component. The qualifier and parameters are
 * dropped.
 */
public final class SmsViewModelProvider extends Definition implements Function0 {
    public final KoinComponent component;

    public SmsViewModelProvider(KoinComponent koinComponent, Qualifier qualifier, Function0 function0) {
        super(0);
        this.component = koinComponent;
    }

    @Override
    public Object invoke() {
        return KoinResolver.resolve(this.component, null, JvmClassMapping.getKotlinClass(SmsViewModel.class), null);
    }
}
