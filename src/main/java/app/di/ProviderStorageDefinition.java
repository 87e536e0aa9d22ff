package app.di;

import android.content.SharedPreferences;
import app.device.ProviderStorage;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;
import eu.obvano.data.model.Provider;

/**
 * Builds ProviderStorage from a Moshi adapter for Provider and a SharedPreferences instance
 * registered under a qualifier.
 */
public final class ProviderStorageDefinition extends yc.i_2 implements xc.p_2 {
    public static final ProviderStorageDefinition INSTANCE = new ProviderStorageDefinition();

    public ProviderStorageDefinition() {
        super(2);
    }

    @Override
    public final Object j(final Object obj, final Object obj2) {
        final xe.a_2 single = (xe.a_2) obj;
        final ve.a_2 it = (ve.a_2) obj2;
        q3.e_2.j(single, "$receiver");
        q3.e_2.j(it, "it");
        ProviderStorage providerStorage;
        // The adapter comes from the shared Moshi instance, so any type adapters registered on it
        // also apply to stored Provider values.
        final JsonAdapter adapter = ((Moshi) single.a(yc.o_2.a(Moshi.class), null, null)).adapter(Provider.class);
        q3.e_2.i(adapter, "get<Moshi>().adapter(eu.\u2026del.Provider::class.java)");
        // Without the "SecurePreferences" qualifier, a different or unqualified SharedPreferences
        // binding would be resolved.
        final we.b_2 qualifier = kd.n_2.g("SecurePreferences");
        final SharedPreferences prefs = (SharedPreferences) single.a(yc.o_2.a(SharedPreferences.class), qualifier, null);
        providerStorage = new ProviderStorage(adapter, prefs);
        return providerStorage;
    }
}
