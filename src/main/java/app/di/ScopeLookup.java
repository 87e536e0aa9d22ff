package app.di;

import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;
import kotlin.jvm.internal.Reflection;

/**
 * Shared helper for factory lambdas that destructure their definition parameters.
 */
public final class ScopeLookup {
    /**
     * Null-checks both lambda arguments and returns the definition parameter at the given index.
     */
    public static Object getParameter(Scope receiver, String name, DefinitionParameters params, String paramsName, Class type, int index) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(receiver, name);
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(params, paramsName);
        // The index must be within the parameters passed by the caller, and the element there must
        // match type.
        return params.elementAt(index, Reflection.getOrCreateKotlinClass(type));
    }
}
