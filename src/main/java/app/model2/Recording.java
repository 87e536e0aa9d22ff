/*
 * Carries the values describing one recording in twenty-six public final fields that the
 * constructor assigns once. equals compares every field, using plain == for the three long ids and
 * the two booleans, and null-tolerant comparison for the rest. hashCode combines the same fields
 * in declaration order, so equal recordings always hash alike. toString lists every field in that
 * same order.
 */
package app.model2;

import java.util.Date;

import kotlin.jvm.internal.Intrinsics;

public final class Recording {
    public final String actors;
    public final Long categoryId;
    public final String categoryName;
    /**
     * channelId, eventId and id are primitive longs and can never be null. The boxed numeric
     * fields and the references may be null.
     */
    public final long channelId;
    public final String description;
    public final String directors;
    public final Date end;
    public final String episode;
    public final long eventId;
    public final Integer follow;
    public final String genres;
    public final long id;
    public final String image;
    public final Integer imageHeight;
    public final Integer imageWidth;
    public final String imdbId;
    /**
     * Compared through Float.equals, which matches bit patterns: NaN equals NaN, but 0.0f and
     * -0.0f differ.
     */
    public final Float imdbRating;
    public final boolean isDeviceTypeAllowed;
    public final boolean isPlayable;
    public final String origin;
    public final Integer rating;
    public final String released;
    public final Date start;
    public final String subtitle;
    public final Date timestamp;
    public final String title;

    /**
     * Stores every argument as given without validation. Date arguments stay shared with the
     * caller, so changing them later alters equality and the hash.
     */
    public Recording(String actors, Long categoryId, String categoryName, long channelId, String description, String directors, Date end, String episode, long eventId, Integer follow, String genres, long id, String image, Integer imageHeight, Integer imageWidth, String imdbId, Float imdbRating, boolean isDeviceTypeAllowed, boolean isPlayable, String origin, Integer rating, String released, Date start, String subtitle, Date timestamp, String title) {
        this.actors = actors;
        this.categoryId = categoryId;
        this.categoryName = categoryName;
        this.channelId = channelId;
        this.description = description;
        this.directors = directors;
        this.end = end;
        this.episode = episode;
        this.eventId = eventId;
        this.follow = follow;
        this.genres = genres;
        this.id = id;
        this.image = image;
        this.imageHeight = imageHeight;
        this.imageWidth = imageWidth;
        this.imdbId = imdbId;
        this.imdbRating = imdbRating;
        this.isDeviceTypeAllowed = isDeviceTypeAllowed;
        this.isPlayable = isPlayable;
        this.origin = origin;
        this.rating = rating;
        this.released = released;
        this.start = start;
        this.subtitle = subtitle;
        this.timestamp = timestamp;
        this.title = title;
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            // Returns true at once for the same object. Otherwise it requires a Recording with
            // every field equal: primitives by ==, and references through Intrinsics.areEqual,
            // where two nulls count as equal.
            return (obj instanceof Recording) && Intrinsics.areEqual(this.actors, ((Recording) obj).actors) && Intrinsics.areEqual(this.categoryId, ((Recording) obj).categoryId) && Intrinsics.areEqual(this.categoryName, ((Recording) obj).categoryName) && this.channelId == ((Recording) obj).channelId && Intrinsics.areEqual(this.description, ((Recording) obj).description) && Intrinsics.areEqual(this.directors, ((Recording) obj).directors) && Intrinsics.areEqual(this.end, ((Recording) obj).end) && Intrinsics.areEqual(this.episode, ((Recording) obj).episode) && this.eventId == ((Recording) obj).eventId && Intrinsics.areEqual(this.follow, ((Recording) obj).follow) && Intrinsics.areEqual(this.genres, ((Recording) obj).genres) && this.id == ((Recording) obj).id && Intrinsics.areEqual(this.image, ((Recording) obj).image) && Intrinsics.areEqual(this.imageHeight, ((Recording) obj).imageHeight) && Intrinsics.areEqual(this.imageWidth, ((Recording) obj).imageWidth) && Intrinsics.areEqual(this.imdbId, ((Recording) obj).imdbId) && Intrinsics.areEqual(this.imdbRating, ((Recording) obj).imdbRating) && this.isDeviceTypeAllowed == ((Recording) obj).isDeviceTypeAllowed && this.isPlayable == ((Recording) obj).isPlayable && Intrinsics.areEqual(this.origin, ((Recording) obj).origin) && Intrinsics.areEqual(this.rating, ((Recording) obj).rating) && Intrinsics.areEqual(this.released, ((Recording) obj).released) && Intrinsics.areEqual(this.start, ((Recording) obj).start) && Intrinsics.areEqual(this.subtitle, ((Recording) obj).subtitle) && Intrinsics.areEqual(this.timestamp, ((Recording) obj).timestamp) && Intrinsics.areEqual(this.title, ((Recording) obj).title);
        }
        return true;
    }

    @Override
    public int hashCode() {
        // The first field seeds the result directly. Each following line multiplies by 31 before
        // adding, so swapping two fields' order changes the hash value.
        int result = this.actors != null ? this.actors.hashCode() : 0;
        result = result * 31 + (this.categoryId != null ? this.categoryId.hashCode() : 0);
        result = result * 31 + (this.categoryName != null ? this.categoryName.hashCode() : 0);
        // Folds a long as high half XOR low half. Example: 4294967297, which is 2 to the 32nd plus
        // 1, shifts down to 1. XOR gives 4294967296, and the int cast leaves 0.
        result = result * 31 + (int) (this.channelId ^ (this.channelId >>> 32));
        result = result * 31 + (this.description != null ? this.description.hashCode() : 0);
        result = result * 31 + (this.directors != null ? this.directors.hashCode() : 0);
        result = result * 31 + (this.end != null ? this.end.hashCode() : 0);
        result = result * 31 + (this.episode != null ? this.episode.hashCode() : 0);
        result = result * 31 + (int) (this.eventId ^ (this.eventId >>> 32));
        result = result * 31 + (this.follow != null ? this.follow.hashCode() : 0);
        result = result * 31 + (this.genres != null ? this.genres.hashCode() : 0);
        result = result * 31 + (int) (this.id ^ (this.id >>> 32));
        result = result * 31 + (this.image != null ? this.image.hashCode() : 0);
        result = result * 31 + (this.imageHeight != null ? this.imageHeight.hashCode() : 0);
        result = result * 31 + (this.imageWidth != null ? this.imageWidth.hashCode() : 0);
        result = result * 31 + (this.imdbId != null ? this.imdbId.hashCode() : 0);
        result = result * 31 + (this.imdbRating != null ? this.imdbRating.hashCode() : 0);
        // Each boolean adds 1 or 0 after the multiply.
        result = result * 31 + (this.isDeviceTypeAllowed ? 1 : 0);
        result = result * 31 + (this.isPlayable ? 1 : 0);
        result = result * 31 + (this.origin != null ? this.origin.hashCode() : 0);
        result = result * 31 + (this.rating != null ? this.rating.hashCode() : 0);
        result = result * 31 + (this.released != null ? this.released.hashCode() : 0);
        result = result * 31 + (this.start != null ? this.start.hashCode() : 0);
        result = result * 31 + (this.subtitle != null ? this.subtitle.hashCode() : 0);
        result = result * 31 + (this.timestamp != null ? this.timestamp.hashCode() : 0);
        result = result * 31 + (this.title != null ? this.title.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        // Dates print through Date.toString in the default time zone, and null fields print as
        // "null".
        StringBuilder builder = new StringBuilder("Recording(actors=");
        builder.append(this.actors);
        builder.append(", categoryId=");
        builder.append(this.categoryId);
        builder.append(", categoryName=");
        builder.append(this.categoryName);
        builder.append(", channelId=");
        builder.append(this.channelId);
        builder.append(", description=");
        builder.append(this.description);
        builder.append(", directors=");
        builder.append(this.directors);
        builder.append(", end=");
        builder.append(this.end);
        builder.append(", episode=");
        builder.append(this.episode);
        builder.append(", eventId=");
        builder.append(this.eventId);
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
        builder.append(", isDeviceTypeAllowed=");
        builder.append(this.isDeviceTypeAllowed);
        builder.append(", isPlayable=");
        builder.append(this.isPlayable);
        builder.append(", origin=");
        builder.append(this.origin);
        builder.append(", rating=");
        builder.append(this.rating);
        builder.append(", released=");
        builder.append(this.released);
        builder.append(", start=");
        builder.append(this.start);
        builder.append(", subtitle=");
        builder.append(this.subtitle);
        builder.append(", timestamp=");
        builder.append(this.timestamp);
        builder.append(", title=");
        return builder.append(this.title).append(")").toString();
    }
}
