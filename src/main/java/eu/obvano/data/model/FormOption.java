/*
 * Immutable key and label pair whose label travels in JSON under the name value. key must be
 * non-null while label may be null, and equality, hashing and text form all cover both fields.
 */
package eu.obvano.data.model;


import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

import kotlin.jvm.internal.Intrinsics;


@JsonClass(generateAdapter = true)
public final /* data */ class FormOption {
    public final String key;
    public final String label;

    public FormOption(String key, @Json(name = "value") String label) {
        Intrinsics.checkNotNullParameter(key, "key");
        this.key = key;
        this.label = label;
    }

    /**
     * Runs the same key check as the constructor and returns a new instance; both values must be
     * passed.
     */
    public final FormOption copy(String key, @Json(name = "value") String label) {
        Intrinsics.checkNotNullParameter(key, "key");
        return new FormOption(key, label);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof FormOption)) {
            return false;
        }
        FormOption formOption = (FormOption) obj;
        if (!Intrinsics.areEqual(this.key, formOption.key)) {
            return false;
        }
        return Intrinsics.areEqual(this.label, formOption.label);
    }

    @Override
    public final int hashCode() {
        // A null label adds 0, so FormOption("a", null) hashes to "a".hashCode() * 31 = 97 * 31 =
        // 3007.
        int hashCode = this.key.hashCode() * 31;
        String str = this.label;
        return hashCode + (str == null ? 0 : str.hashCode());
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("FormOption(key=");
        sb.append(this.key);
        sb.append(", label=");
        return sb.append(this.label).append(')').toString();
    }
}
