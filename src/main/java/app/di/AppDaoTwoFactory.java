package app.di;

import checks.Intrinsics;
import eu.obvano.data.database.AppDatabase;
import functions.Function2;
import jvm.Lambda;
import jvm.Reflection;
import params.ParametersHolder;
import scopes.Scope;

/**
 * Exposes the database's secondary DAO as its own binding.
 */
public final class AppDaoTwoFactory extends Lambda implements Function2 {
    public static final AppDaoTwoFactory INSTANCE = new AppDaoTwoFactory();

    @Override
    public Object invoke(Object receiver, Object args) {
        Scope scope = (Scope) receiver;
        ParametersHolder it = (ParametersHolder) args;
        Intrinsics.checkNotNullParameter(scope, "$receiver");
        Intrinsics.checkNotNullParameter(it, "it");
        return ((AppDatabase) scope.get(Reflection.getOrCreateKotlinClass(AppDatabase.class), null, null)).secondaryDao();
    }

    public AppDaoTwoFactory() {
        super(2);
    }
}
