package app.ui.bindings;

import app.viewmodels.CodecViewModel;
import functions.Producer;
import injection.ViewModelResolver;
import jvminternal.BaseLambda;
import jvminternal.ClassRefs;
import owners.StoreOwner;
import qualifiers.NameQualifier;

/**
 * Supplier that resolves a CodecViewModel scoped to the given store owner; the qualifier and
 * parameters are ignored.
 */
public final class CodecViewModelDefinition extends BaseLambda implements Producer {

    public final StoreOwner owner;

    public CodecViewModelDefinition(StoreOwner owner, NameQualifier qualifier, Producer parameters) {
        super(0);
        this.owner = owner;
    }

    @Override
    public Object produce() {
        return ViewModelResolver.resolve(owner, null, ClassRefs.classRefOf(CodecViewModel.class), null);
    }
}
