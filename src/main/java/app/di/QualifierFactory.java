/*
 * Helper for the "Mw" service definitions that null-checks a scope and a parameter holder under
 * the given names, then wraps qualifierName in a new StringQualifier.
 */
package app.di;

public final class QualifierFactory {

    public static org.koin.core.qualifier.StringQualifier createQualifier(org.koin.core.scope.Scope scope, String scopeName, org.koin.core.parameter.DefinitionParameters parametersHolder, String parametersName, String qualifierName) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(scope, scopeName);
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(parametersHolder, parametersName);
        return new org.koin.core.qualifier.StringQualifier(qualifierName);
    }
}
