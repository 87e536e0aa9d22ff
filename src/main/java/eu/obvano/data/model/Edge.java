/*
 * Immutable value with a long id, a nullable speedCheckUrl and a required url, each bound by @Json
 * to an edges_-prefixed key; the constructor and copy both reject a null url.
 */
package eu.obvano.data.model;

import com.squareup.moshi.JsonClass;

import kotlin.jvm.internal.Intrinsics;
import com.squareup.moshi.Json;

@JsonClass(generateAdapter = true)
public final class Edge {
    public final long id;
    public final String speedCheckUrl;
    public final String url;

    public Edge(@Json(name = "edges_id") long id, @Json(name = "edges_speed_check_url") String speedCheckUrl, @Json(name = "edges_url") String url) {
        // Throws a NullPointerException naming url when it is null; speedCheckUrl is not checked
        // and may be null.
        Intrinsics.checkNotNullParameter(url, "url");
        this.id = id;
        this.speedCheckUrl = speedCheckUrl;
        this.url = url;
    }

    public final Edge copy(@Json(name = "edges_id") long id, @Json(name = "edges_speed_check_url") String speedCheckUrl, @Json(name = "edges_url") String url) {
        Intrinsics.checkNotNullParameter(url, "url");
        return new Edge(id, speedCheckUrl, url);
    }

    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof Edge) {
                Edge edge = (Edge) obj;
                // id compares as a primitive; both URLs use the null-aware areEqual.
                return this.id == edge.id && Intrinsics.areEqual(this.speedCheckUrl, edge.speedCheckUrl) && Intrinsics.areEqual(this.url, edge.url);
            }
            return false;
        }
        return true;
    }

    public int hashCode() {
        long id = this.id;
        // Folds the 64-bit id into 32 bits the same way Long.hashCode does; e.g. id 4294967297
        // (2^32 + 1) xors with 1 to 2^32, which casts to 0 before the multiply.
        int i = ((int) (id ^ (id >>> 32))) * 31;
        String speedCheckUrl = this.speedCheckUrl;
        int i2 = 0;
        int hashCode = (i + (speedCheckUrl != null ? speedCheckUrl.hashCode() : 0)) * 31;
        String url = this.url;
        if (url != null) {
            i2 = url.hashCode();
        }
        return hashCode + i2;
    }

    public String toString() {
        StringBuilder builder = new StringBuilder("Edge(id=");
        builder.append(this.id);
        builder.append(", speedCheckUrl=");
        builder.append(this.speedCheckUrl);
        builder.append(", url=");
        return builder.append(this.url).append(")").toString();
    }
}
