package app.di;

import ve.DefinitionParameters;
import xe.Scope;
import yc.Reflection;

/**
 * Shared helper for factory lambdas that destructure their definition parameters.
 */
public final class ScopeLookup {
    /**
     * Null-checks both lambda arguments and returns the definition parameter at the given index.
     */
    public static Object getParameter(Scope receiver, String name, DefinitionParameters params, String paramsName, Class type, int index) {
        q3.e_2.j(receiver, name);
        q3.e_2.j(params, paramsName);
        // The index must be within the parameters passed by the caller, and the element there must
        // match type.
        return params.elementAt(index, Reflection.getOrCreateKotlinClass(type));
    }
}
