/*
 * Holds an immutable pair of a long id and a non-null name, with equality and hashing over both.
 * The @Json names bind the constructor parameters to the keys "genres_id" and "genres_name".
 */
package eu.obvano.data.network.model;


import com.squareup.moshi.JsonClass;

import com.squareup.moshi.Json;

import kotlin.jvm.internal.Intrinsics;


@JsonClass(generateAdapter = true)
public final class GenreDto {
    public final long genreId;
    public final String genreName;

    public GenreDto(@Json(name = "genres_id") long id, @Json(name = "genres_name") String name) {
        // A null name throws here, so genreName is non-null in every instance.
        Intrinsics.checkNotNullParameter(name, "name");
        this.genreId = id;
        this.genreName = name;
    }

    /**
     * copy has no defaults: both values must be given, so it behaves exactly like the constructor.
     */
    public final GenreDto copy(@Json(name = "genres_id") long id, @Json(name = "genres_name") String name) {
        Intrinsics.checkNotNullParameter(name, "name");
        return new GenreDto(id, name);
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof GenreDto) {
                GenreDto genreDto = (GenreDto) obj;
                if (!(this.genreId == genreDto.genreId) || !Intrinsics.areEqual(this.genreName, genreDto.genreName)) {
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
        long id = this.genreId;
        String name = this.genreName;
        // Folding the high and low 32 bits matches Long.hashCode. Example: id 5 gives 5 * 31 =
        // 155, plus the name's hash.
        return (((int) (id ^ (id >>> 32))) * 31) + (name != null ? name.hashCode() : 0);
    }

    @Override
    public String toString() {
        return new StringBuilder("GenreDto(id=").append(this.genreId).append(", name=").append(this.genreName).append(")").toString();
    }
}
