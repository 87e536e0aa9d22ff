package app.di;

import eu.obvano.data.database.AppDatabase;
import parameter.ParametersHolder;
import scope.Scope;

public final class SecondaryDaoFactory extends runtime.Definition implements functions.Function2<Scope,
        ParametersHolder, Object> {
    public static final SecondaryDaoFactory INSTANCE = new SecondaryDaoFactory();

    public SecondaryDaoFactory() {
        super(2);
    }

    @Override
    public Object invoke(Scope appFlavorarmv7Android, ParametersHolder it) {
        intrinsics.Intrinsics.checkNotNullParameter(appFlavorarmv7Android, "$receiver");
        intrinsics.Intrinsics.checkNotNullParameter(it, "it");
        return ((AppDatabase) appFlavorarmv7Android.get(runtime.JvmClassMapping.getKotlinClass(AppDatabase.class), null, null)).vodDao();
    }
}
