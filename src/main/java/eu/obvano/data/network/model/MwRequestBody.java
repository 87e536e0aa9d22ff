/*
 * Wraps one map from string keys to values of any type, read and written under the key "data".
 * Equality and hashing come from the map.
 */
package eu.obvano.data.network.model;


import com.squareup.moshi.JsonClass;

import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

@JsonClass(generateAdapter = true)
public final class MwRequestBody {
    public final Map<String, Object> data;

    @SuppressWarnings("unchecked")
    public MwRequestBody(Map<String, ? extends Object> data) {
        Intrinsics.checkNotNullParameter(data, "data");
        // The cast only changes the static type: the field refers to the caller's map itself, so
        // later changes to that map show up in this object and in its hashCode.
        this.data = (Map<String, Object>) data;
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof MwRequestBody) {
                MwRequestBody mwRequestBody = (MwRequestBody) obj;
                if (!Intrinsics.areEqual(this.data, mwRequestBody.data)) {
                    return false;
                }
                return true;
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // data is non-null after the constructor's check, so the result is the map's own hash.
        Map<String, Object> map = this.data;
        if (map != null) {
            return map.hashCode();
        }
        return 0;
    }

    @Override
    public String toString() {
        return new StringBuilder("MwRequestBody(data=").append(this.data).append(")").toString();
    }
}
