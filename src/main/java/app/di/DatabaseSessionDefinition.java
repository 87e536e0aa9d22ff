package app.di;

import eu.obvano.data.database.AppDatabase;

/**
 * Hands out the session dao owned by the resolved AppDatabase.
 */
public final class DatabaseSessionDefinition extends yc.i_2 implements xc.p_2 {
    public static final DatabaseSessionDefinition INSTANCE = new DatabaseSessionDefinition();

    public DatabaseSessionDefinition() {
        super(2);
    }

    @Override
    public Object j(Object receiver, Object parameters) {
        xe.a_2 scope = (xe.a_2) receiver;
        AppDatabase appDatabase = (AppDatabase) scope.a(yc.o_2.a(AppDatabase.class), null, null);
        // getSessionDao is called on each resolution, so no reference to it is kept here.
        return appDatabase.getSessionDao();
    }
}
