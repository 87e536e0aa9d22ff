/*
 * Koin definition lambda that returns the DAO owned by the AppDatabase bound in the scope, instead
 * of building a new object.
 */
package app.di;

import eu.obvano.data.database.AppDatabase;

public final class DatabaseDaoDefinition extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function2 {
    public static final DatabaseDaoDefinition INSTANCE = new DatabaseDaoDefinition();

    public DatabaseDaoDefinition() {
        super(2);
    }

    @Override
    public Object invoke(Object receiver, Object parameters) {
        org.koin.core.scope.Scope scope = (org.koin.core.scope.Scope) receiver;
        AppDatabase appDatabase = (AppDatabase) scope.get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(AppDatabase.class), null, null);
        // The DAO comes from whatever database instance the scope returns, so its lifetime follows
        // that binding.
        return appDatabase.getDao();
    }
}
