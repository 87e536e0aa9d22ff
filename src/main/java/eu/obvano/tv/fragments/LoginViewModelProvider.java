package eu.obvano.tv.fragments;

import app.viewmodels.LoginViewModel;

import injection.KoinResolver;

import di.KoinComponent;

import qualifiers.Qualifier;

import functions.Function0;

import jvm.Definition;

import jvm.JvmClassMapping;

/**
 * Resolves LoginViewModel from the Koin container of the given component. The qualifier and
 * parameters are accepted but ignored.
 */
public final class LoginViewModelProvider extends Definition implements Function0 {
    public final KoinComponent component;

    public LoginViewModelProvider(KoinComponent koinComponent, Qualifier qualifier, Function0 function0) {
        super(0);
        this.component = koinComponent;
    }

    @Override
    public Object invoke() {
        return KoinResolver.resolve(this.component, null, JvmClassMapping.getKotlinClass(LoginViewModel.class), null);
    }
}
