package app.di;

import eu.obvano.data.database.AppDatabase;

/**
 * Hands out the dao owned by the resolved AppDatabase, so the dao is tied to that database
 * instance.
 */
public final class DatabaseDaoDefinition extends yc.i_2 implements xc.p_2 {
    public static final DatabaseDaoDefinition INSTANCE = new DatabaseDaoDefinition();

    public DatabaseDaoDefinition() {
        super(2);
    }

    @Override
    public Object j(Object receiver, Object parameters) {
        xe.a_2 scope = (xe.a_2) receiver;
        AppDatabase appDatabase = (AppDatabase) scope.a(yc.o_2.a(AppDatabase.class), null, null);
        // getDao is called on every resolution, so no dao reference is cached here.
        return appDatabase.getDao();
    }
}
