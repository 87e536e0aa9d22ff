/*
 * Holds the values describing one video-on-demand item in twenty-one public final fields that the
 * constructor sets once. equals compares every field, and hashCode folds the same fields in
 * declaration order with a multiplier of 31, so the two agree. toString prints each field under
 * its own name. Its released field is a Date and its episode is an Integer, where Recording uses
 * Strings for both.
 */
package app.model2;

import java.util.Date;

import kotlin.jvm.internal.Intrinsics;

public final class Vod {
    public final String actors;
    public final Long categoryId;
    public final String categoryName;
    public final String description;
    public final String directors;
    /**
     * A primitive int, so it is never null, unlike the boxed episode, season and rating fields,
     * which may be null.
     */
    public final int duration;
    public final Integer episode;
    public final Integer follow;
    public final String genres;
    public final long id;
    public final String image;
    public final Integer imageHeight;
    public final Integer imageWidth;
    public final String imdbId;
    public final Float imdbRating;
    public final boolean isLocked;
    public final String name;
    public final Integer rating;
    /**
     * Stored by reference like timestamp, so changing the caller's Date later changes equals and
     * hashCode.
     */
    public final Date released;
    public final Integer season;
    public final Date timestamp;

    /**
     * Assigns every argument without checks, so any reference or boxed argument may arrive as
     * null.
     */
    public Vod(String actors, Long categoryId, String categoryName, String description, String directors, int duration, Integer episode, Integer follow, String genres, long id, String image, Integer imageHeight, Integer imageWidth, String imdbId, Float imdbRating, boolean isLocked, String name, Integer rating, Date released, Integer season, Date timestamp) {
        this.actors = actors;
        this.categoryId = categoryId;
        this.categoryName = categoryName;
        this.description = description;
        this.directors = directors;
        this.duration = duration;
        this.episode = episode;
        this.follow = follow;
        this.genres = genres;
        this.id = id;
        this.image = image;
        this.imageHeight = imageHeight;
        this.imageWidth = imageWidth;
        this.imdbId = imdbId;
        this.imdbRating = imdbRating;
        this.isLocked = isLocked;
        this.name = name;
        this.rating = rating;
        this.released = released;
        this.season = season;
        this.timestamp = timestamp;
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            // Returns true at once for the same object. Otherwise duration, id and isLocked
            // compare by ==, and every other field goes through Intrinsics.areEqual, where null
            // matches only null. imdbRating follows Float.equals, so NaN equals NaN.
            return (obj instanceof Vod) && Intrinsics.areEqual(this.actors, ((Vod) obj).actors) && Intrinsics.areEqual(this.categoryId, ((Vod) obj).categoryId) && Intrinsics.areEqual(this.categoryName, ((Vod) obj).categoryName) && Intrinsics.areEqual(this.description, ((Vod) obj).description) && Intrinsics.areEqual(this.directors, ((Vod) obj).directors) && this.duration == ((Vod) obj).duration && Intrinsics.areEqual(this.episode, ((Vod) obj).episode) && Intrinsics.areEqual(this.follow, ((Vod) obj).follow) && Intrinsics.areEqual(this.genres, ((Vod) obj).genres) && this.id == ((Vod) obj).id && Intrinsics.areEqual(this.image, ((Vod) obj).image) && Intrinsics.areEqual(this.imageHeight, ((Vod) obj).imageHeight) && Intrinsics.areEqual(this.imageWidth, ((Vod) obj).imageWidth) && Intrinsics.areEqual(this.imdbId, ((Vod) obj).imdbId) && Intrinsics.areEqual(this.imdbRating, ((Vod) obj).imdbRating) && this.isLocked == ((Vod) obj).isLocked && Intrinsics.areEqual(this.name, ((Vod) obj).name) && Intrinsics.areEqual(this.rating, ((Vod) obj).rating) && Intrinsics.areEqual(this.released, ((Vod) obj).released) && Intrinsics.areEqual(this.season, ((Vod) obj).season) && Intrinsics.areEqual(this.timestamp, ((Vod) obj).timestamp);
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = this.actors != null ? this.actors.hashCode() : 0;
        result = result * 31 + (this.categoryId != null ? this.categoryId.hashCode() : 0);
        result = result * 31 + (this.categoryName != null ? this.categoryName.hashCode() : 0);
        result = result * 31 + (this.description != null ? this.description.hashCode() : 0);
        result = result * 31 + (this.directors != null ? this.directors.hashCode() : 0);
        // The int is added as it is, with no hashCode call. Example: a result of 10 with duration
        // 90 becomes 10*31+90, which is 400.
        result = result * 31 + this.duration;
        result = result * 31 + (this.episode != null ? this.episode.hashCode() : 0);
        result = result * 31 + (this.follow != null ? this.follow.hashCode() : 0);
        result = result * 31 + (this.genres != null ? this.genres.hashCode() : 0);
        // Folds the 64-bit id by XOR-ing its high and low 32 bits, then keeps the low int.
        result = result * 31 + (int) (this.id ^ (this.id >>> 32));
        result = result * 31 + (this.image != null ? this.image.hashCode() : 0);
        result = result * 31 + (this.imageHeight != null ? this.imageHeight.hashCode() : 0);
        result = result * 31 + (this.imageWidth != null ? this.imageWidth.hashCode() : 0);
        result = result * 31 + (this.imdbId != null ? this.imdbId.hashCode() : 0);
        result = result * 31 + (this.imdbRating != null ? this.imdbRating.hashCode() : 0);
        // Adds 1 when locked and 0 otherwise.
        result = result * 31 + (this.isLocked ? 1 : 0);
        result = result * 31 + (this.name != null ? this.name.hashCode() : 0);
        result = result * 31 + (this.rating != null ? this.rating.hashCode() : 0);
        result = result * 31 + (this.released != null ? this.released.hashCode() : 0);
        result = result * 31 + (this.season != null ? this.season.hashCode() : 0);
        result = result * 31 + (this.timestamp != null ? this.timestamp.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        // Fields appear in declaration order, and a null value prints as "null".
        StringBuilder builder = new StringBuilder("Vod(actors=");
        builder.append(this.actors);
        builder.append(", categoryId=");
        builder.append(this.categoryId);
        builder.append(", categoryName=");
        builder.append(this.categoryName);
        builder.append(", description=");
        builder.append(this.description);
        builder.append(", directors=");
        builder.append(this.directors);
        builder.append(", duration=");
        builder.append(this.duration);
        builder.append(", episode=");
        builder.append(this.episode);
        builder.append(", follow=");
        builder.append(this.follow);
        builder.append(", genres=");
        builder.append(this.genres);
        builder.append(", id=");
        builder.append(this.id);
        builder.append(", image=");
        builder.append(this.image);
        builder.append(", imageHeight=");
        builder.append(this.imageHeight);
        builder.append(", imageWidth=");
        builder.append(this.imageWidth);
        builder.append(", imdbId=");
        builder.append(this.imdbId);
        builder.append(", imdbRating=");
        builder.append(this.imdbRating);
        builder.append(", isLocked=");
        builder.append(this.isLocked);
        builder.append(", name=");
        builder.append(this.name);
        builder.append(", rating=");
        builder.append(this.rating);
        builder.append(", released=");
        builder.append(this.released);
        builder.append(", season=");
        builder.append(this.season);
        builder.append(", timestamp=");
        builder.append(this.timestamp);
        builder.append(")");
        return builder.toString();
    }
}
