/*
 * Returns, each time it is invoked, the SmsViewModel that Koin resolves for the
 * ViewModelStoreOwner given at construction. It serves as the initializer of a lazy property.
 */
package eu.obvano.tv.fragments;

import app.viewmodels.SmsViewModel;

import org.koin.androidx.viewmodel.ext.android.ViewModelStoreOwnerExtKt;

import androidx.lifecycle.ViewModelStoreOwner;

import org.koin.core.qualifier.Qualifier;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.JvmClassMappingKt;

public final class SmsViewModelProvider extends Lambda implements Function0 {
    public final ViewModelStoreOwner component;

    /**
     * The qualifier and the parameter function are dropped, and the lookup passes null for both.
     */
    public SmsViewModelProvider(ViewModelStoreOwner koinComponent, Qualifier qualifier, Function0 function0) {
        super(0);
        this.component = koinComponent;
    }

    @Override
    public Object invoke() {
        return ViewModelStoreOwnerExtKt.getViewModel(this.component, null, JvmClassMappingKt.getKotlinClass(SmsViewModel.class), null);
    }
}
