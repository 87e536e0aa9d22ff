/*
 * Immutable value holding one non-null ID token, which Moshi reads from and writes to the JSON key
 * "id_token". Equality, hashing and toString all depend on that single string.
 */
package eu.obvano.data.model;


import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

import kotlin.jvm.internal.Intrinsics;

@JsonClass(generateAdapter = true)
public final class GoogleToken {
    public final String idToken;

    public GoogleToken(@Json(name = "id_token") String idToken) {
        // Rejecting null here lets hashCode call idToken.hashCode() without a null check.
        Intrinsics.checkNotNullParameter(idToken, "idToken");
        this.idToken = idToken;
    }

    public final GoogleToken copy(@Json(name = "id_token") String idToken) {
        Intrinsics.checkNotNullParameter(idToken, "idToken");
        return new GoogleToken(idToken);
    }

    public int hashCode() {
        return this.idToken.hashCode();
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof GoogleToken)) {
            return false;
        }
        // Two tokens are equal exactly when their strings are equal, which is consistent with
        // hashCode.
        return Intrinsics.areEqual(this.idToken, ((GoogleToken) obj).idToken);
    }

    public String toString() {
        StringBuilder builder = new StringBuilder("GoogleToken(idToken=");
        builder.append(this.idToken);
        builder.append(')');
        return builder.toString();
    }
}
