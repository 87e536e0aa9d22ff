/*
 * Pairs the Moshi adapter with the preferences in which ProviderHolder keeps the provider as JSON
 * under the key "Provider".
 */
package app.device;

import android.content.SharedPreferences;

import com.squareup.moshi.JsonAdapter;

import eu.obvano.data.model.Provider;

public final class ProviderStorage {
    public final JsonAdapter<Provider> adapter;
    public final SharedPreferences sharedPreferences;

    public ProviderStorage(JsonAdapter<Provider> adapter, SharedPreferences sharedPreferences) {
        this.adapter = adapter;
        this.sharedPreferences = sharedPreferences;
    }
}
