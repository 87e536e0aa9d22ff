/*
 * Obtains the ChannelListViewModel scoped to the given ViewModelStoreOwner through Koin's
 * getViewModel extension, with no qualifier and no parameters. TvGuideFragment keeps it behind a
 * synchronized lazy as its view model.
 */
package eu.obvano.tv.fragments;

import androidx.lifecycle.ViewModelStoreOwner;

import app.viewmodels.ChannelListViewModel;

import kotlin.jvm.JvmClassMappingKt;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import org.koin.core.qualifier.Qualifier;

public final class UserSessionInjector extends Lambda implements Function0 {
    public final ViewModelStoreOwner owner;

    @Override
    public Object invoke() {
        ViewModelStoreOwner owner = UserSessionInjector.this.owner;
        return org.koin.androidx.viewmodel.ext.android.ViewModelStoreOwnerExtKt.getViewModel(owner, null, JvmClassMappingKt.getKotlinClass(ChannelListViewModel.class), null);
    }
    /**
     * The qualifier and parameters passed in are not kept, so they never reach the lookup.
     */
    public UserSessionInjector(ViewModelStoreOwner owner, Qualifier koinService, Function0 parameters) {
        super(0);
        this.owner = owner;
    }

}
