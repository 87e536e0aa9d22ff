package app.di;

import eu.obvano.data.database.AppDatabase;
import parameter.ParametersHolder;
import scope.Scope;

public final class PrimaryDaoFactory extends runtime.Definition implements functions.Function2<Scope, ParametersHolder, Object> {
    public static final PrimaryDaoFactory INSTANCE = new PrimaryDaoFactory();

    public PrimaryDaoFactory() {
        super(2);
    }

    @Override
    public Object invoke(Scope factory, ParametersHolder it) {
        intrinsics.Intrinsics.checkNotNullParameter(factory, "$receiver");
        intrinsics.Intrinsics.checkNotNullParameter(it, "it");
        return ((AppDatabase) factory.get(runtime.JvmClassMapping.getKotlinClass(AppDatabase.class), null, null)).recordingDao();
    }
}
