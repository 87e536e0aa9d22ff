package app.di;

import app.data.repository.VendorRepository;
import functions.Function0;
import jvm.Definition;
import jvm.JvmClassMapping;
import qualifier.Qualifier;
import scope.Scope;

/**
 * Lazy supplier of VendorRepository, deferring resolution until AccountStore calls it.
 */
public final class ConfigProvider extends Definition implements Function0 {
    public final Scope $this_GuidedActionDefinition;

    public ConfigProvider(Scope $receiver) {
        super(0);
        this.$this_GuidedActionDefinition = $receiver;
    }

    @Override
    public Object invoke() {
        // Resolution happens on each invoke from the scope captured at construction.
        return this.$this_GuidedActionDefinition.get(
                JvmClassMapping.getKotlinClass(VendorRepository.class), (Qualifier) null, (Function0) null);
    }
}
