/*
 * Holds one recording entry, pairing recording, channel and event identifiers with programme
 * metadata such as title, times, cast, image size, ratings and two flags, each bound to a JSON key
 * by @Json on the constructor. Only end, start and title are checked for null; the three ids and
 * both flags are primitives, and the remaining fields are nullable boxes or strings. copy builds a
 * fresh instance through the same checks. equals, hashCode and toString each walk all 25 fields,
 * so equal instances hash alike.
 */
package eu.obvano.data.network.model;


import com.squareup.moshi.JsonClass;

import java.util.Date;

import com.squareup.moshi.Json;

import kotlin.jvm.internal.Intrinsics;


@JsonClass(generateAdapter = true)
public final class RecordingDto {
    /**
     * actors, directors and genres are each held as one string, and nothing here splits them.
     */
    public final String actors;
    /**
     * Boxed, so null stays distinct from 0, unlike the primitive channelId, eventId and id.
     */
    public final Long categoryId;
    public final String categoryName;
    /**
     * Primitive long, compared with == in equals and folded to an int in hashCode.
     */
    public final long channelId;
    public final String description;
    public final String directors;
    /**
     * Required, as are start and title; equals compares both dates with Date.equals, which matches
     * on the millisecond value.
     */
    public final Date end;
    public final String episode;
    public final long eventId;
    /**
     * For this and the other boxed numbers, null and 0 both add 0 to hashCode, yet equals tells
     * them apart, so such instances may share a hash bucket without being treated as equal.
     */
    public final Integer follow;
    public final String genres;
    /**
     * Read from recordings_id, a separate key from eventId (epg_events_id) and channelId
     * (channels_id).
     */
    public final long id;
    public final String image;
    public final Integer imageHeight;
    public final Integer imageWidth;
    public final String imdbId;
    public final Float imdbRating;
    /**
     * Plain booleans, so a value is always present; hashCode maps true to 1 and false to 0.
     */
    public final boolean isDeviceTypeAllowed;
    public final boolean isPlayable;
    public final String origin;
    public final Integer rating;
    public final String released;
    /**
     * Together with end, the only Date fields, and unlike PersonDto's birthday both are required.
     */
    public final Date start;
    public final String subtitle;
    public final String title;

    public RecordingDto(
            @Json(name = "epg_events_actors") String actors,
            @Json(name = "epg_events_categories_id") Long categoryId,
            @Json(name = "epg_events_serie_name") String categoryName,
            @Json(name = "channels_id") long channelId,
            @Json(name = "epg_events_desc") String description,
            @Json(name = "epg_events_director") String directors,
            @Json(name = "epg_events_end") Date end,
            @Json(name = "epg_events_episode_num") String episode,
            @Json(name = "epg_events_id") long eventId,
            @Json(name = "follow") Integer follow,
            @Json(name = "epg_events_categories") String genres,
            @Json(name = "recordings_id") long id,
            @Json(name = "epg_events_icon") String image,
            @Json(name = "epg_events_icon_height") Integer imageHeight,
            @Json(name = "epg_events_icon_width") Integer imageWidth,
            @Json(name = "epg_events_imdb_id") String imdbId,
            @Json(name = "epg_events_imdb_rating") Float imdbRating,
            @Json(name = "devices_type_allowed") boolean isDeviceTypeAllowed,
            @Json(name = "playable") boolean isPlayable,
            @Json(name = "epg_events_origin") String origin,
            @Json(name = "epg_events_rating") Integer rating,
            @Json(name = "epg_events_released") String released,
            @Json(name = "epg_events_start") Date start,
            @Json(name = "epg_events_subtitle") String subtitle,
            @Json(name = "epg_events_title") String title
    ) {
        // Runs before any assignment, so a null end, start or title stops construction before any
        // field is set.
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
        this.title = title;
    }

    /**
     * Every argument is required; to change one field a caller passes the current values of the
     * other 24. These null checks repeat those of the constructor, which runs them again.
     */
    public final RecordingDto copy(
            @Json(name = "epg_events_actors") String actors,
            @Json(name = "epg_events_categories_id") Long categoryId,
            @Json(name = "epg_events_serie_name") String categoryName,
            @Json(name = "channels_id") long channelId,
            @Json(name = "epg_events_desc") String description,
            @Json(name = "epg_events_director") String directors,
            @Json(name = "epg_events_end") Date end,
            @Json(name = "epg_events_episode_num") String episode,
            @Json(name = "epg_events_id") long eventId,
            @Json(name = "follow") Integer follow,
            @Json(name = "epg_events_categories") String genres,
            @Json(name = "recordings_id") long id,
            @Json(name = "epg_events_icon") String image,
            @Json(name = "epg_events_icon_height") Integer imageHeight,
            @Json(name = "epg_events_icon_width") Integer imageWidth,
            @Json(name = "epg_events_imdb_id") String imdbId,
            @Json(name = "epg_events_imdb_rating") Float imdbRating,
            @Json(name = "devices_type_allowed") boolean isDeviceTypeAllowed,
            @Json(name = "playable") boolean isPlayable,
            @Json(name = "epg_events_origin") String origin,
            @Json(name = "epg_events_rating") Integer rating,
            @Json(name = "epg_events_released") String released,
            @Json(name = "epg_events_start") Date start,
            @Json(name = "epg_events_subtitle") String subtitle,
            @Json(name = "epg_events_title") String title
    ) {
        Intrinsics.checkNotNullParameter(end, "end");
        Intrinsics.checkNotNullParameter(start, "start");
        Intrinsics.checkNotNullParameter(title, "title");
        return new RecordingDto(
                actors,
                categoryId,
                categoryName,
                channelId,
                description,
                directors,
                end,
                episode,
                eventId,
                follow,
                genres,
                id,
                image,
                imageHeight,
                imageWidth,
                imdbId,
                imdbRating,
                isDeviceTypeAllowed,
                isPlayable,
                origin,
                rating,
                released,
                start,
                subtitle,
                title
        );
    }

    @Override
    public boolean equals(Object other) {
        // Identity returns true at once; otherwise the fields are compared in groups, with
        // primitive comparisons first in each group, and the first mismatch returns false.
        // Intrinsics.areEqual treats two nulls as equal and otherwise calls equals, so imdbRating
        // follows Float.equals: NaN equals NaN, while 0.0f and -0.0f differ.
        if (this != other) {
            if (other instanceof RecordingDto) {
                RecordingDto that = (RecordingDto) other;
                // The nested ifs only set the order of evaluation; the result is the same as one
                // conjunction over all 25 fields.
                if (Intrinsics.areEqual(this.actors, that.actors) && Intrinsics.areEqual(this.categoryId, that.categoryId) && Intrinsics.areEqual(this.categoryName, that.categoryName)) {
                    if ((this.channelId == that.channelId) && Intrinsics.areEqual(this.description, that.description) && Intrinsics.areEqual(this.directors, that.directors) && Intrinsics.areEqual(this.end, that.end) && Intrinsics.areEqual(this.episode, that.episode)) {
                        if ((this.eventId == that.eventId) && Intrinsics.areEqual(this.follow, that.follow) && Intrinsics.areEqual(this.genres, that.genres)) {
                            if ((this.id == that.id) && Intrinsics.areEqual(this.image, that.image) && Intrinsics.areEqual(this.imageHeight, that.imageHeight) && Intrinsics.areEqual(this.imageWidth, that.imageWidth) && Intrinsics.areEqual(this.imdbId, that.imdbId) && Intrinsics.areEqual(this.imdbRating, that.imdbRating)) {
                                if ((this.isDeviceTypeAllowed == that.isDeviceTypeAllowed) && this.isPlayable == that.isPlayable && Intrinsics.areEqual(this.origin, that.origin) && Intrinsics.areEqual(this.rating, that.rating) && Intrinsics.areEqual(this.released, that.released) && Intrinsics.areEqual(this.start, that.start) && Intrinsics.areEqual(this.subtitle, that.subtitle) && Intrinsics.areEqual(this.title, that.title)) {
                                    return true;
                                }
                            }
                        }
                    }
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Uses the same 31-multiplier fold as PersonDto, over all 25 fields in declaration order,
        // with any null adding 0.
        String text = this.actors;
        int nullHash = 0;
        int result = (text != null ? text.hashCode() : 0) * 31;
        Long categoryIdValue = this.categoryId;
        int fieldHash = categoryIdValue != null ? categoryIdValue.hashCode() : 0;
        result = (result + fieldHash) * 31;
        text = this.categoryName;
        fieldHash = text != null ? text.hashCode() : 0;
        long longValue = this.channelId;
        // The long is folded to an int as (int)(v ^ v >>> 32), matching Long.hashCode. Example:
        // channelId 5 gives 5; 4294967296 (1L << 32) gives (int)(4294967296 ^ 1) = 1; -1 gives
        // (int)0xFFFFFFFF00000000 = 0.
        result = ((result + fieldHash) * 31 + (int) (longValue ^ longValue >>> 32)) * 31;
        text = this.description;
        fieldHash = text != null ? text.hashCode() : 0;
        result = (result + fieldHash) * 31;
        text = this.directors;
        fieldHash = text != null ? text.hashCode() : 0;
        result = (result + fieldHash) * 31;
        Date endValue = this.end;
        fieldHash = endValue != null ? endValue.hashCode() : 0;
        result = (result + fieldHash) * 31;
        text = this.episode;
        fieldHash = text != null ? text.hashCode() : 0;
        longValue = this.eventId;
        // Same long fold, applied to eventId.
        result = ((result + fieldHash) * 31 + (int) (longValue ^ longValue >>> 32)) * 31;
        Integer number = this.follow;
        fieldHash = number != null ? number.hashCode() : 0;
        result = (result + fieldHash) * 31;
        text = this.genres;
        fieldHash = text != null ? text.hashCode() : 0;
        longValue = this.id;
        // Same long fold, applied to id.
        result = ((result + fieldHash) * 31 + (int) (longValue ^ longValue >>> 32)) * 31;
        text = this.image;
        fieldHash = text != null ? text.hashCode() : 0;
        result = (result + fieldHash) * 31;
        number = this.imageHeight;
        fieldHash = number != null ? number.hashCode() : 0;
        result = (result + fieldHash) * 31;
        number = this.imageWidth;
        fieldHash = number != null ? number.hashCode() : 0;
        result = (result + fieldHash) * 31;
        text = this.imdbId;
        fieldHash = text != null ? text.hashCode() : 0;
        result = (result + fieldHash) * 31;
        Float imdbRatingValue = this.imdbRating;
        // Float.hashCode uses the float's bit pattern, which matches the Float.equals used in
        // equals.
        fieldHash = imdbRatingValue != null ? imdbRatingValue.hashCode() : 0;
        result = (result + fieldHash) * 31;
        // Booleans add 1 for true and 0 for false, not Boolean.hashCode's 1231 and 1237; this
        // block keeps flag as is, which already gives that.
        int flag = this.isDeviceTypeAllowed ? 1 : 0;
        int trueHash = 1;
        fieldHash = flag;
        if (flag != 0) {
            fieldHash = 1;
        }

        result = (result + fieldHash) * 31;
        // Starts from 1 and drops to 0 when isPlayable is false, giving the same 1 or 0
        // contribution as the block above.
        flag = this.isPlayable ? 1 : 0;
        fieldHash = trueHash;
        if (flag == 0) {
            fieldHash = flag;
        }

        result = (result + fieldHash) * 31;
        text = this.origin;
        fieldHash = text != null ? text.hashCode() : 0;
        result = (result + fieldHash) * 31;
        number = this.rating;
        fieldHash = number != null ? number.hashCode() : 0;
        result = (result + fieldHash) * 31;
        text = this.released;
        fieldHash = text != null ? text.hashCode() : 0;
        result = (result + fieldHash) * 31;
        Date startValue = this.start;
        fieldHash = startValue != null ? startValue.hashCode() : 0;
        result = (result + fieldHash) * 31;
        text = this.subtitle;
        fieldHash = text != null ? text.hashCode() : 0;
        result = (result + fieldHash) * 31;
        String titleValue = this.title;
        // The last field is added without a final multiply, so the result is the sum of each field
        // hash times 31 raised to the number of fields after it, wrapping modulo 2^32 on int
        // overflow.
        fieldHash = nullHash;
        if (titleValue != null) {
            fieldHash = titleValue.hashCode();
        }

        return result + fieldHash;
    }

    @Override
    public String toString() {
        // Null fields print as null and dates print through Date.toString in the default time
        // zone; all 25 fields appear in declaration order.
        return new StringBuilder("RecordingDto(actors=")
                .append(this.actors)
                .append(", categoryId=")
                .append(this.categoryId)
                .append(", categoryName=")
                .append(this.categoryName)
                .append(", channelId=")
                .append(this.channelId)
                .append(", description=")
                .append(this.description)
                .append(", directors=")
                .append(this.directors)
                .append(", end=")
                .append(this.end)
                .append(", episode=")
                .append(this.episode)
                .append(", eventId=")
                .append(this.eventId)
                .append(", follow=")
                .append(this.follow)
                .append(", genres=")
                .append(this.genres)
                .append(", id=")
                .append(this.id)
                .append(", image=")
                .append(this.image)
                .append(", imageHeight=")
                .append(this.imageHeight)
                .append(", imageWidth=")
                .append(this.imageWidth)
                .append(", imdbId=")
                .append(this.imdbId)
                .append(", imdbRating=")
                .append(this.imdbRating)
                .append(", isDeviceTypeAllowed=")
                .append(this.isDeviceTypeAllowed)
                .append(", isPlayable=")
                .append(this.isPlayable)
                .append(", origin=")
                .append(this.origin)
                .append(", rating=")
                .append(this.rating)
                .append(", released=")
                .append(this.released)
                .append(", start=")
                .append(this.start)
                .append(", subtitle=")
                .append(this.subtitle)
                .append(", title=").append(this.title).append(")").toString();
    }
}
