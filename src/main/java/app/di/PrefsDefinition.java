package app.di;

import android.content.SharedPreferences;

/**
 * Supplies the app's SharedPreferences file "sprefs".
 */
public final class PrefsDefinition extends yc.i_2 implements xc.p_2 {
    public static final PrefsDefinition INSTANCE = new PrefsDefinition();

    public PrefsDefinition() {
        super(2);
    }

    @Override
    public Object j(Object obj, Object obj2) {
        xe.a_2 scope = (xe.a_2) obj;
        ve.a_2 parametersHolder = (ve.a_2) obj2;
        q3.e_2.j(scope, "$receiver");
        q3.e_2.j(parametersHolder, "it");
        // Mode 0 is Context.MODE_PRIVATE. Every lookup names the same file, so all callers share
        // one preferences store.
        SharedPreferences sharedPreferences = kd.n_2.b(scope).getSharedPreferences("sprefs", 0);
        q3.e_2.i(sharedPreferences, "androidContext().getShar\u2026s\", Context.MODE_PRIVATE)");
        return sharedPreferences;
    }
}
