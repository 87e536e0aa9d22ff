/*
 * Returns the VodDao of the AppDatabase resolved from the Koin scope, in the same way
 * PrimaryDaoFactory returns RecordingDao. DatabaseModule registers it as the VodDao single, so the
 * DAO is fetched once and the one database instance backs it.
 */
package app.di;

import eu.obvano.data.database.AppDatabase;
import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

public final class SecondaryDaoFactory extends kotlin.jvm.internal.Lambda<Object> implements kotlin.jvm.functions.Function2<Scope,
        DefinitionParameters, Object> {
    public static final SecondaryDaoFactory INSTANCE = new SecondaryDaoFactory();

    public SecondaryDaoFactory() {
        super(2);
    }

    @Override
    public Object invoke(Scope appFlavorarmv7Android, DefinitionParameters it) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(appFlavorarmv7Android, "$receiver");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(it, "it");
        return ((AppDatabase) appFlavorarmv7Android.get(kotlin.jvm.JvmClassMappingKt.getKotlinClass(AppDatabase.class), null, null)).vodDao();
    }
}
