/*
 * Function0 used for a lazy value: each call returns a new one-element list containing the initial
 * state that was passed to the constructor.
 */
package app.viewmodels;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.collections.CollectionsKt;

public final class ListInitializer extends Lambda implements Function0 {
    public final Object initialState;

    public ListInitializer(Object obj) {
        super(0);
        this.initialState = obj;
    }

    @Override
    public Object invoke() {
        return CollectionsKt.listOf(new Object[] { initialState });
    }

}
