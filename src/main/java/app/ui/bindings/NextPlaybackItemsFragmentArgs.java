/*
 * Typed navigation arguments for the next-playback items screen, made of a long id and a non-null
 * RecommendationType. fromBundle checks each key and throws IllegalArgumentException when either
 * is missing, or when type is present but null. It then builds the value object. equals, hashCode
 * and toString compare, hash and print both fields.
 */
package app.ui.bindings;

import android.os.Bundle;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;
import eu.obvano.data.model.RecommendationType;
import androidx.navigation.NavArgs;

import java.io.Serializable;

public final class NextPlaybackItemsFragmentArgs implements NavArgs {
    public final long id;
    public final RecommendationType type;

    public NextPlaybackItemsFragmentArgs(long j, RecommendationType recommendationType) {
        this.id = j;
        this.type = recommendationType;
    }

    public static final NextPlaybackItemsFragmentArgs fromBundle(Bundle bundle) {
        Object obj;
        RecommendationType recommendationType;
        if (!NavArgsHelper.hasArgument(bundle, "bundle", NextPlaybackItemsFragmentArgs.class, "id")) {
            throw new IllegalArgumentException("Required argument \"id\" is missing and does not have an android:defaultValue");
        }
        // getLong is only reached after the presence check, so a missing id never falls back to 0.
        long j = bundle.getLong("id");
        if (bundle.containsKey("type")) {
            // A type that is neither Parcelable nor Serializable cannot be read from the Bundle
            // here, so it fails with UnsupportedOperationException before any lookup.
            if (!Parcelable.class.isAssignableFrom(RecommendationType.class) && !Serializable.class.isAssignableFrom(RecommendationType.class)) {
                throw new UnsupportedOperationException(RecommendationType.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
            // Both branches read the same key with Bundle.get; only the intermediate cast differs.
            // The result is then checked for null and cast to RecommendationType.
            if (Parcelable.class.isAssignableFrom(RecommendationType.class)) {
                obj = (RecommendationType) bundle.get("type");
            } else {
                obj = (Serializable) bundle.get("type");
            }
            if (obj != null) {
                recommendationType = (RecommendationType) obj;
            } else {
                throw new IllegalArgumentException("Argument \"type\" is marked as non-null but was passed a null value.");
            }
        } else {
            throw new IllegalArgumentException("Required argument \"type\" is missing and does not have an android:defaultValue");
        }
        return new NextPlaybackItemsFragmentArgs(j, recommendationType);
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof NextPlaybackItemsFragmentArgs) {
                NextPlaybackItemsFragmentArgs nextPlaybackItemsFragmentArgs = (NextPlaybackItemsFragmentArgs) obj;
                if (this.id == nextPlaybackItemsFragmentArgs.id && Intrinsics.areEqual(this.type, nextPlaybackItemsFragmentArgs.type)) {
                    return true;
                }
                return false;
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        long j = this.id;
        // The id's upper and lower 32 bits are XORed and multiplied by 31, then the type's hash is
        // added, or 0 when type is null. For example, id 1 gives 31 plus the type's hash.
        int i = ((int) (j ^ (j >>> 32))) * 31;
        RecommendationType recommendationType = this.type;
        if (recommendationType != null) {
            return i + recommendationType.hashCode();
        }
        return i + 0;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("NextPlaybackItemsFragmentArgs(id=");
        builder.append(this.id);
        builder.append(", type=");
        builder.append(this.type);
        builder.append(")");
        return builder.toString();
    }
}
