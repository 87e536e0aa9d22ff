/*
 * Lazy factory that resolves the CodecViewModel from the Koin container, scoped to the given
 * ViewModelStoreOwner; MainFragment2 wraps it in a synchronized lazy, so the lookup runs on first
 * access.
 */
package app.ui.bindings;

import app.viewmodels.CodecViewModel;
import kotlin.jvm.functions.Function0;
import org.koin.androidx.viewmodel.ext.android.ViewModelStoreOwnerExtKt;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import androidx.lifecycle.ViewModelStoreOwner;
import org.koin.core.qualifier.Qualifier;

public final class CodecViewModelDefinition extends Lambda implements Function0 {

    public final ViewModelStoreOwner owner;

    public CodecViewModelDefinition(ViewModelStoreOwner owner, Qualifier qualifier, Function0 parameters) {
        super(0);
        this.owner = owner;
    }

    @Override
    public Object invoke() {
        // Each call asks Koin again; caching is left to the wrapping Lazy.
        return ViewModelStoreOwnerExtKt.getViewModel(owner, null, Reflection.getOrCreateKotlinClass(CodecViewModel.class), null);
    }
}
