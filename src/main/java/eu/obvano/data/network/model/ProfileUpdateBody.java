/*
 * Request body that pairs a map of field values with an optional profile id, which is written
 * under the JSON key "profilesId". Equality and hashing use both fields.
 */
package eu.obvano.data.network.model;


import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

@JsonClass(generateAdapter = true)
public final class ProfileUpdateBody {
    public final Map<String, Object> data;
    public final Long profileId;

    public ProfileUpdateBody(Map<String, ? extends Object> data, @Json(name = "profilesId") Long profileId) {
        Intrinsics.checkNotNullParameter(data, "data");
        // The caller's map reference is stored as it is, through an unchecked cast. Later changes
        // the caller makes to that map will show up in this object.
        this.data = (Map<String, Object>) data;
        this.profileId = profileId;
    }

    public int hashCode() {
        // Example: the hash is 31 times the map hash plus the hash of profileId. A null profileId
        // adds 0.
        int hashCode = this.data.hashCode() * 31;
        Long l = this.profileId;
        return hashCode + (l == null ? 0 : l.hashCode());
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ProfileUpdateBody)) {
            return false;
        }
        ProfileUpdateBody profileUpdateBody = (ProfileUpdateBody) obj;
        // Two null profile ids count as equal.
        return Intrinsics.areEqual(this.data, profileUpdateBody.data) && Intrinsics.areEqual(this.profileId, profileUpdateBody.profileId);
    }

    public String toString() {
        StringBuilder builder = new StringBuilder("ProfileUpdateBody(data=");
        builder.append(this.data);
        builder.append(", profileId=");
        builder.append(this.profileId);
        builder.append(')');
        return builder.toString();
    }

    public final ProfileUpdateBody copy(Map<String, ? extends Object> data, @Json(name = "profilesId") Long profileId) {
        Intrinsics.checkNotNullParameter(data, "data");
        return new ProfileUpdateBody(data, profileId);
    }
}
