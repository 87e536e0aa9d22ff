/*
 * Lazy supplier of VendorRepository. It keeps the scope it was built with and resolves the
 * unqualified VendorRepository binding each time invoke runs, so nothing is looked up until a
 * caller asks. GuidedActionDefinition hands one of these to AccountStore.
 */
package app.di;

import app.data.repository.VendorRepository;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.JvmClassMappingKt;
import org.koin.core.qualifier.Qualifier;
import org.koin.core.scope.Scope;

public final class ConfigProvider extends Lambda implements Function0 {
    public final Scope $this_GuidedActionDefinition;

    public ConfigProvider(Scope $receiver) {
        super(0);
        this.$this_GuidedActionDefinition = $receiver;
    }

    @Override
    public Object invoke() {
        return this.$this_GuidedActionDefinition.get(
                JvmClassMappingKt.getKotlinClass(VendorRepository.class), (Qualifier) null, (Function0) null);
    }
}
