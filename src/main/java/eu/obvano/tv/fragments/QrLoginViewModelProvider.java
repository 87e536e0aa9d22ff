package eu.obvano.tv.fragments;

import viewmodels.QrLoginViewModel;

import injection.KoinResolver;

import di.KoinComponent;

import qualifiers.Qualifier;

import functions.Function0;

import jvm.Definition;

import jvm.JvmClassMapping;

/**
 * Resolves QrLoginViewModel from Koin. Only the component argument is used.
 */
public final class QrLoginViewModelProvider extends Definition implements Function0 {
    public final KoinComponent component;

    public QrLoginViewModelProvider(KoinComponent koinComponent, Qualifier qualifier, Function0 function0) {
        super(0);
        this.component = koinComponent;
    }

    @Override
    public Object invoke() {
        return KoinResolver.resolve(this.component, null, JvmClassMapping.getKotlinClass(QrLoginViewModel.class), null);
    }
}
