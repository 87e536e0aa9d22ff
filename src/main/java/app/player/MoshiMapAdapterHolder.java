package app.player;

import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;

import java.util.Map;

import functions.Function0;
import lambdas.Definition;

public final class MoshiMapAdapterHolder extends Definition implements Function0 {
    public static final MoshiMapAdapterHolder INSTANCE = new MoshiMapAdapterHolder();

    @Override
    public Object invoke() {
        Moshi.Builder builder = new Moshi.Builder();
        return new Moshi(builder).adapter(Types.newParameterizedType(Map.class, String.class, Object.class));
    }

    public MoshiMapAdapterHolder() {
        super(0);
    }
}
