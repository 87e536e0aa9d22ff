package app.di;

public final class QualifierFactory {

    /**
     * Null-checks scope and parametersHolder, reporting the given names, then returns a qualifier
     * named qualifierName.
     */
    public static we.b_2 createQualifier(xe.a_2 scope, String scopeName, ve.a_2 parametersHolder, String parametersName, String qualifierName) {
        q3.e_2.j(scope, scopeName);
        q3.e_2.j(parametersHolder, parametersName);
        return new we.b_2(qualifierName);
    }
}
