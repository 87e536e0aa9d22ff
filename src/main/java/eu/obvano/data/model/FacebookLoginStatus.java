/*
 * Immutable value holding one access token under the JSON name access_token, with a generated
 * Moshi adapter. The constructor and copy reject a null token, and equality, hashing and text form
 * all derive from that single field.
 */
package eu.obvano.data.model;



import kotlin.jvm.internal.Intrinsics;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

@JsonClass(generateAdapter = true)
public final class FacebookLoginStatus {

    public final String accessToken;

    public FacebookLoginStatus(@Json(name = "access_token") final String accessToken) {
        Intrinsics.checkNotNullParameter(accessToken, "accessToken");
        this.accessToken = accessToken;
    }

    public final FacebookLoginStatus copy(@Json(name = "access_token") final String accessToken) {
        Intrinsics.checkNotNullParameter(accessToken, "accessToken");
        return new FacebookLoginStatus(accessToken);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof FacebookLoginStatus)) {
            return false;
        } else {
            FacebookLoginStatus that = (FacebookLoginStatus) other;
            return Intrinsics.areEqual(this.accessToken, that.accessToken);
        }
    }

    @Override
    public int hashCode() {
        // Returns the token's own string hash, which matches equals because equals also compares
        // only the token. The field is never null, so no null guard is needed.
        return this.accessToken.hashCode();
    }

    @Override
    public String toString() {
        return new StringBuilder("FacebookLoginStatus(accessToken=").append(this.accessToken).append(')').toString();
    }
}
