/*
 * Immutable record of one timed entry on a channel, holding its times, title and many optional
 * descriptive fields such as credits, genres, image size, IMDb data and rating. Only start, end
 * and title are required at construction; every other reference field may be null. equals,
 * hashCode and toString each visit all twenty-two fields in declaration order, so the three must
 * change together.
 */
package app.model2;

import kotlin.jvm.internal.Intrinsics;

import java.util.Date;

public final class Event {
    public final String actors;
    /**
     * Boxed so it can be absent; compared with areEqual and hashed through Long.hashCode, which
     * folds it the same way as the primitive ids below.
     */
    public final Long categoryId;
    public final String categoryName;
    public final long channelId;
    public final String description;
    public final String directors;
    public final Date end;
    public final String episode;
    /**
     * follow, imageHeight, imageWidth and rating are boxed Integers, so each may be null and
     * otherwise hashes to its own value.
     */
    public final Integer follow;
    public final String genres;
    public final String image;
    public final Integer imageHeight;
    public final Integer imageWidth;
    public final String imdbId;
    /**
     * Float hashing uses its bit pattern, so equality here follows Float.equals rather than ==:
     * NaN equals NaN and 0.0 differs from -0.0.
     */
    public final Float imdbRating;
    public final long id;
    public final String origin;
    public final Integer rating;
    public final String released;
    public final Date start;
    public final String subtitle;
    public final String title;

    /**
     * References are stored as given; the two Dates are kept by reference, so mutating one
     * afterwards changes this event's equality and hash.
     */
    public Event(String actors, Long categoryId, String categoryName, long channelId, String description, String directors, Date end, String episode, Integer follow, String genres, String image, Integer imageHeight, Integer imageWidth, String imdbId, Float imdbRating, long id, String origin, Integer rating, String released, Date start, String subtitle, String title) {
        // start and end are checked for null but not against each other, so an end before start is
        // accepted.
        Intrinsics.checkNotNullParameter(end, "end");
        Intrinsics.checkNotNullParameter(start, "start");
        Intrinsics.checkNotNullParameter(title, "title");
        this.actors = actors;
        this.categoryId = categoryId;
        this.categoryName = categoryName;
        this.channelId = channelId;
        this.description = description;
        this.directors = directors;
        this.end = end;
        this.episode = episode;
        this.follow = follow;
        this.genres = genres;
        this.image = image;
        this.imageHeight = imageHeight;
        this.imageWidth = imageWidth;
        this.imdbId = imdbId;
        this.imdbRating = imdbRating;
        this.id = id;
        this.origin = origin;
        this.rating = rating;
        this.released = released;
        this.start = start;
        this.subtitle = subtitle;
        this.title = title;
    }

    @Override
    public boolean equals(Object obj) {
        boolean result;
        if (this != obj) {
            // A non-Event returns false at once; otherwise fields are compared in declaration
            // order and the first mismatch ends the chain.
            if (!(obj instanceof Event)) {
                return false;
            }
            Event event = (Event) obj;
            // The primitive channelId and id compare with ==, all others through areEqual, under
            // which two nulls are equal.
            if (Intrinsics.areEqual(this.actors, event.actors) && Intrinsics.areEqual(this.categoryId, event.categoryId) && Intrinsics.areEqual(this.categoryName, event.categoryName) && this.channelId == event.channelId && Intrinsics.areEqual(this.description, event.description) && Intrinsics.areEqual(this.directors, event.directors) && Intrinsics.areEqual(this.end, event.end) && Intrinsics.areEqual(this.episode, event.episode) && Intrinsics.areEqual(this.follow, event.follow) && Intrinsics.areEqual(this.genres, event.genres) && Intrinsics.areEqual(this.image, event.image) && Intrinsics.areEqual(this.imageHeight, event.imageHeight) && Intrinsics.areEqual(this.imageWidth, event.imageWidth) && Intrinsics.areEqual(this.imdbId, event.imdbId) && Intrinsics.areEqual(this.imdbRating, event.imdbRating) && this.id == event.id && Intrinsics.areEqual(this.origin, event.origin) && Intrinsics.areEqual(this.rating, event.rating) && Intrinsics.areEqual(this.released, event.released) && Intrinsics.areEqual(this.start, event.start) && Intrinsics.areEqual(this.subtitle, event.subtitle) && Intrinsics.areEqual(this.title, event.title)) {
                result = true;
            } else {
                result = false;
            }
        } else {
            result = true;
        }
        return result;
    }

    @Override
    public int hashCode() {
        String actors = this.actors;
        // i stays 0 and serves only as the null fallback for title at the end.
        int i = 0;
        // Each step adds a field's hash and multiplies the sum by 31; a null field adds 0.
        // Example: actors null and categoryId 5 give (0 + 5) * 31 = 155 after the second step.
        int hashCode = (actors != null ? actors.hashCode() : 0) * 31;
        Long categoryId = this.categoryId;
        hashCode = (hashCode + (categoryId != null ? categoryId.hashCode() : 0)) * 31;
        String categoryName = this.categoryName;
        hashCode = (hashCode + (categoryName != null ? categoryName.hashCode() : 0)) * 31;
        long channelId = this.channelId;
        String description = this.description;
        // channelId is folded by XOR of its upper and lower halves, then description follows.
        hashCode = ((hashCode + ((int) (channelId ^ (channelId >>> 32)))) * 31 + (description != null ? description.hashCode() : 0)) * 31;
        String directors = this.directors;
        hashCode = (hashCode + (directors != null ? directors.hashCode() : 0)) * 31;
        Date end = this.end;
        hashCode = (hashCode + (end != null ? end.hashCode() : 0)) * 31;
        String episode = this.episode;
        hashCode = (hashCode + (episode != null ? episode.hashCode() : 0)) * 31;
        Integer follow = this.follow;
        hashCode = (hashCode + (follow != null ? follow.hashCode() : 0)) * 31;
        String genres = this.genres;
        hashCode = (hashCode + (genres != null ? genres.hashCode() : 0)) * 31;
        String image = this.image;
        hashCode = (hashCode + (image != null ? image.hashCode() : 0)) * 31;
        Integer imageHeight = this.imageHeight;
        hashCode = (hashCode + (imageHeight != null ? imageHeight.hashCode() : 0)) * 31;
        Integer imageWidth = this.imageWidth;
        hashCode = (hashCode + (imageWidth != null ? imageWidth.hashCode() : 0)) * 31;
        String imdbId = this.imdbId;
        hashCode = (hashCode + (imdbId != null ? imdbId.hashCode() : 0)) * 31;
        Float imdbRating = this.imdbRating;
        hashCode = (hashCode + (imdbRating != null ? imdbRating.hashCode() : 0)) * 31;
        long id = this.id;
        String origin = this.origin;
        // id is folded the same way before origin.
        hashCode = ((hashCode + ((int) (id ^ (id >>> 32)))) * 31 + (origin != null ? origin.hashCode() : 0)) * 31;
        Integer rating = this.rating;
        hashCode = (hashCode + (rating != null ? rating.hashCode() : 0)) * 31;
        String released = this.released;
        hashCode = (hashCode + (released != null ? released.hashCode() : 0)) * 31;
        Date start = this.start;
        // start hashes from its millisecond value, as Date.hashCode folds getTime.
        hashCode = (hashCode + (start != null ? start.hashCode() : 0)) * 31;
        String subtitle = this.subtitle;
        hashCode = (hashCode + (subtitle != null ? subtitle.hashCode() : 0)) * 31;
        String title = this.title;
        // title is added last without a multiplier.
        return hashCode + (title != null ? title.hashCode() : i);
    }

    @Override
    public String toString() {
        // Dates print through Date.toString, which uses the default time zone, and null fields
        // print as null.
        StringBuilder builder = new StringBuilder("Event(actors=");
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
        builder.append(", follow=");
        builder.append(this.follow);
        builder.append(", genres=");
        builder.append(this.genres);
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
        builder.append(", id=");
        builder.append(this.id);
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
        builder.append(", title=");
        return builder.append(this.title).append(")").toString();
    }
}
