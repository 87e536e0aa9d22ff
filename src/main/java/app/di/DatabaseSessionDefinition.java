/*
 * Koin definition lambda that returns the session DAO owned by the AppDatabase bound in the scope.
 */
package app.di;

import eu.obvano.data.database.AppDatabase;

public final class DatabaseSessionDefinition extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function2 {
    public static final DatabaseSessionDefinition INSTANCE = new DatabaseSessionDefinition();

    public DatabaseSessionDefinition() {
        super(2);
    }

    @Override
    public Object invoke(Object receiver, Object parameters) {
        org.koin.core.scope.Scope scope = (org.koin.core.scope.Scope) receiver;
        AppDatabase appDatabase = (AppDatabase) scope.get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(AppDatabase.class), null, null);
        // Only the session DAO is handed out; the database itself is looked up through the scope
        // again on each run of this lambda.
        return appDatabase.getSessionDao();
    }
}
