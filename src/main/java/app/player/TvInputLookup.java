/*
 * Looks up a TV input on the device whose id is in a fixed list of known ids, and offers a lazily
 * built Moshi adapter for string-keyed maps.
 */
package app.player;

import android.content.Context;
import android.media.tv.TvInputInfo;
import android.media.tv.TvInputManager;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.collections.CollectionsKt;

public final class TvInputLookup {
    public static final TvInputLookup placeholder = null;

    /**
     * Two exact input ids; a device input matches only when its id equals one of them in full.
     */
    public static final List<String> knownInputIds = CollectionsKt.listOf(new String[]{
            "com.changhong.presentation/.tif.service.TifTvInputService",
            "com.crenova.tvinput/.services.ADTVInputService/HW16"
    });

    public static final Lazy moshiMapAdapter = LazyKt.lazy(MoshiMapAdapterHolder.INSTANCE);

    public static final String findKnownTvInputId(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        Object systemService = context.getSystemService("tv_input");
        // A missing or differently typed service gives null rather than a cast failure.
        TvInputManager tvInputManager = systemService instanceof TvInputManager ? (TvInputManager) systemService : null;
        if (tvInputManager != null) {
            try {
                for (TvInputInfo tvInputInfo : tvInputManager.getTvInputList()) {
                    Intrinsics.checkNotNullExpressionValue(tvInputInfo, "input");
                    String id = tvInputInfo.getId();
                    // Returns the first match in the order the system lists its inputs, not the
                    // order of knownInputIds.
                    if (id != null && knownInputIds.contains(id)) {
                        return id;
                    }
                }
            } catch (Exception exception) {
                // A failure while listing is printed and the lookup then returns null, as with no
                // match.
                exception.printStackTrace();
            }
        }
        return null;
    }
}
