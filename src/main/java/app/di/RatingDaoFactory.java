/*
 * A Koin definition that null-checks its scope and parameters, resolves the unqualified
 * AppDatabase from the scope, and returns that database's rating DAO.
 */
package app.di;

import kotlin.jvm.internal.Intrinsics;
import eu.obvano.data.database.AppDatabase;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

/**
 * Exposes the database's rating DAO as its own binding; the database instance comes from the
 * scope.
 */
public final class RatingDaoFactory extends Lambda implements Function2 {
    /**
     * The lambda holds no state, so one shared instance serves all lookups.
     */
    public static final RatingDaoFactory INSTANCE = new RatingDaoFactory();

    @Override
    public Object invoke(Object receiver, Object args) {
        Scope scope = (Scope) receiver;
        DefinitionParameters it = (DefinitionParameters) args;
        Intrinsics.checkNotNullParameter(scope, "$receiver");
        Intrinsics.checkNotNullParameter(it, "it");
        // The DAO belongs to whichever AppDatabase the scope holds; the database itself remains
        // under its own binding.
        return ((AppDatabase) scope.get(Reflection.getOrCreateKotlinClass(AppDatabase.class), null, null)).ratingDao();
    }

    public RatingDaoFactory() {
        // The arity of 2 matches the (scope, parameters) call.
        super(2);
    }
}
