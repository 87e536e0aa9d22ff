/*
 * Returns the RecordingDao of the AppDatabase found in the Koin scope. DatabaseModule registers
 * this function as the RecordingDao single, so AppDatabase is resolved, and created if needed, the
 * first time a RecordingDao is requested.
 */
package app.di;

import eu.obvano.data.database.AppDatabase;
import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

public final class PrimaryDaoFactory extends kotlin.jvm.internal.Lambda<Object> implements kotlin.jvm.functions.Function2<Scope, DefinitionParameters, Object> {
    public static final PrimaryDaoFactory INSTANCE = new PrimaryDaoFactory();

    public PrimaryDaoFactory() {
        super(2);
    }

    @Override
    public Object invoke(Scope factory, DefinitionParameters it) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(factory, "$receiver");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(it, "it");
        return ((AppDatabase) factory.get(kotlin.jvm.JvmClassMappingKt.getKotlinClass(AppDatabase.class), null, null)).recordingDao();
    }
}
