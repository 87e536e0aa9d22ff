/*
 * No-argument function that builds a new Moshi and returns its JSON adapter for Map<String,
 * Object>; TvInputLookup wraps INSTANCE in a lazy holder, so the adapter is built once, on first
 * use.
 */
package app.player;

import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;

import java.util.Map;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class MoshiMapAdapterHolder extends Lambda implements Function0 {
    public static final MoshiMapAdapterHolder INSTANCE = new MoshiMapAdapterHolder();

    @Override
    public Object invoke() {
        Moshi.Builder builder = new Moshi.Builder();
        return builder.build().adapter(Types.newParameterizedType(Map.class, String.class, Object.class));
    }

    public MoshiMapAdapterHolder() {
        super(0);
    }
}
