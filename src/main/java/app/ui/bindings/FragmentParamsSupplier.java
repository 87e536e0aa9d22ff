/*
 * Builds a one-element parameter set holding the owner fragment's getGlide() value, read again on
 * every invoke.
 */
package app.ui.bindings;

import functions.NoArgFunction;
import injection.Parameters;
import jvmsupport.BaseLambda;

public final class FragmentParamsSupplier extends BaseLambda implements NoArgFunction {
    public final FragmentOwner owner;

    public FragmentParamsSupplier(FragmentOwner fragmentOwner) {
        super(0);
        this.owner = fragmentOwner;
    }

    @Override
    public Object invoke() {
        // Index 0 is the only slot, so the fragment must already be able to return that value when
        // invoke runs.
        Object[] params = new Object[1];
        TvPlaybackFragment fragment = this.owner.this$0;
        params[0] = fragment.getGlide();
        return Parameters.of(params);
    }
}
