/*
 * Converts between a JSON object with 22 known keys and an EventDto. fromJson reads the keys in
 * any order into locals and records in an int mask which optional fields were seen. It then checks
 * the five required fields and builds the object through a constructor found once by reflection
 * and cached in constructorRef. toJson writes all 22 keys in the same fixed order as the options
 * table. Each per-type adapter is created once in the constructor and shared by every field of
 * that type.
 */
package eu.obvano.data.network.model;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import java.io.IOException;
import java.lang.reflect.Constructor;
import java.util.Date;

import kotlin.collections.EmptySet;

import kotlin.jvm.internal.Intrinsics;

import com.squareup.moshi.internal.Util;

import app.model2.JsonLongWriter;

public final class EventDtoJsonAdapter extends JsonAdapter {
    /**
     * Holds the constructor after the first lookup in fromJson. It is volatile so other threads
     * see a fully published reference. Two threads racing here each store an equivalent
     * constructor, so the only cost is a repeated lookup.
     */
    public volatile Constructor<EventDto> constructorRef;
    /**
     * Shared String adapter: every String field except title is read and written through it.
     */
    public final JsonAdapter<String> actorsAdapter;
    public final JsonAdapter<Long> categoryIdAdapter;
    /**
     * Built for Long.TYPE and shared by channelId and id; both are required, and fromJson rejects
     * a null result for either.
     */
    public final JsonAdapter<Long> channelIdAdapter;
    /**
     * Date adapter shared by end and start.
     */
    public final JsonAdapter<Date> endAdapter;
    /**
     * Integer adapter shared by follow, imageHeight, imageWidth and rating, each of which may be
     * null.
     */
    public final JsonAdapter<Integer> followAdapter;
    public final JsonAdapter<Float> imdbRatingAdapter;
    /**
     * Key table for selectName: position i in this list is case i in fromJson's switch and, for an
     * optional field, the mask bit that case clears.
     */
    public final JsonReader.Options options;
    public final JsonAdapter<String> titleAdapter;

    public EventDtoJsonAdapter(Moshi moshi) {
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        // This order must match both the switch cases and EventDto's constructor parameter order,
        // because case i clears bit i and bit i stands for parameter i. For example,
        // "epg_events_serie_name" is index 2, fills categoryName (parameter 2) and clears bit 2.
        // Moving a key without updating both silently gives values or defaults to the wrong field.
        this.options = JsonReader.Options.of("epg_events_actors", "epg_events_categories_id", "epg_events_serie_name", "channels_id", "epg_events_desc", "epg_events_director", "epg_events_end", "epg_events_episode_num", "follow", "epg_events_categories", "epg_events_icon", "epg_events_icon_height", "epg_events_icon_width", "epg_events_imdb_id", "epg_events_imdb_rating", "epg_events_id", "epg_events_origin", "epg_events_rating", "epg_events_released", "epg_events_start", "epg_events_subtitle", "epg_events_title");
        // An empty annotation set asks Moshi for each type's plain adapter, with no qualifier.
        EmptySet annotations = EmptySet.INSTANCE;
        this.actorsAdapter = moshi.adapter(String.class, annotations, "actors");
        this.categoryIdAdapter = moshi.adapter(Long.class, annotations, "categoryId");
        // Long.TYPE requests the primitive long adapter, matching the long parameters channelId
        // and id.
        this.channelIdAdapter = moshi.adapter(Long.TYPE, annotations, "channelId");
        this.endAdapter = moshi.adapter(Date.class, annotations, "end");
        this.followAdapter = moshi.adapter(Integer.class, annotations, "follow");
        this.imdbRatingAdapter = moshi.adapter(Float.class, annotations, "imdbRating");
        this.titleAdapter = moshi.adapter(String.class, annotations, "title");
    }

    @Override
    public Object fromJson(JsonReader reader) throws IOException {
        // Reflective lookup and construction also run inside the try, so their checked exceptions
        // leave through rethrow unchanged.
        try {
            Intrinsics.checkNotNullParameter(reader, "reader");
            reader.beginObject();
            // Each optional field that is present clears its bit, so the constructor keeps its value instead of the default.
            int mask = -1;
            // Every local starts null, so a key that never appears leaves null behind; required
            // fields are checked only after the loop.
            String actors = null;
            String categoryName = null;
            Long categoryId = null;
            Long channelId = null;
            String description = null;
            String directors = null;
            Date end = null;
            String episode = null;
            Integer follow = null;
            String genres = null;
            String image = null;
            Integer imageHeight = null;
            Integer imageWidth = null;
            String imdbId = null;
            Float imdbRating = null;
            Long id = null;
            String origin = null;
            Integer rating = null;
            String released = null;
            Date start = null;
            String subtitle = null;
            String title = null;
            while (reader.hasNext()) {
                switch (reader.selectName(this.options)) {
                    // Unknown keys are skipped together with their whole value, so extra keys do
                    // not break parsing.
                    case -1:
                        reader.skipName();
                        reader.skipValue();
                        continue;
                    case 0:
                        // If a key appears twice, the later value overwrites the earlier one.
                        actors = this.actorsAdapter.fromJson(reader);
                        // The bit is cleared even when the value read is JSON null, so an explicit
                        // null replaces the constructor default with null.
                        mask &= 0xfffffffe;
                        break;
                    case 1:
                        categoryId = this.categoryIdAdapter.fromJson(reader);
                        mask &= 0xfffffffd;
                        break;
                    case 2:
                        categoryName = this.actorsAdapter.fromJson(reader);
                        mask &= 0xfffffffb;
                        break;
                    case 3:
                        // channelId is required: a null value fails at once, and no bit is cleared
                        // because this parameter has no default.
                        Long channelIdValue = this.channelIdAdapter.fromJson(reader);
                        if (channelIdValue == null) {
                            throw Util.unexpectedNull("channelId", "channels_id", reader);
                        }
                        channelId = Long.valueOf(channelIdValue.longValue());
                        break;
                    case 4:
                        description = this.actorsAdapter.fromJson(reader);
                        mask &= 0xffffffef;
                        break;
                    case 5:
                        directors = this.actorsAdapter.fromJson(reader);
                        mask &= 0xffffffdf;
                        break;
                    case 6:
                        // end, start, id and title follow the same rule: a null value throws here,
                        // with both the property name and the JSON key passed to
                        // Util.unexpectedNull.
                        end = this.endAdapter.fromJson(reader);
                        if (end == null) {
                            throw Util.unexpectedNull("end", "epg_events_end", reader);
                        }
                        break;
                    case 7:
                        episode = this.actorsAdapter.fromJson(reader);
                        mask &= 0xffffff7f;
                        break;
                    case 8:
                        follow = this.followAdapter.fromJson(reader);
                        mask &= 0xfffffeff;
                        break;
                    case 9:
                        genres = this.actorsAdapter.fromJson(reader);
                        mask &= 0xfffffdff;
                        break;
                    case 10:
                        image = this.actorsAdapter.fromJson(reader);
                        mask &= 0xfffffbff;
                        break;
                    case 11:
                        imageHeight = this.followAdapter.fromJson(reader);
                        mask &= 0xfffff7ff;
                        break;
                    case 12:
                        imageWidth = this.followAdapter.fromJson(reader);
                        mask &= 0xffffefff;
                        break;
                    case 13:
                        imdbId = this.actorsAdapter.fromJson(reader);
                        mask &= 0xffffdfff;
                        break;
                    case 14:
                        imdbRating = this.imdbRatingAdapter.fromJson(reader);
                        mask &= 0xffffbfff;
                        break;
                    case 15:
                        Long idValue = this.channelIdAdapter.fromJson(reader);
                        if (idValue == null) {
                            throw Util.unexpectedNull("id", "epg_events_id", reader);
                        }
                        id = Long.valueOf(idValue.longValue());
                        break;
                    case 16:
                        origin = this.actorsAdapter.fromJson(reader);
                        mask &= 0xfffeffff;
                        break;
                    case 17:
                        rating = this.followAdapter.fromJson(reader);
                        mask &= 0xfffdffff;
                        break;
                    case 18:
                        released = this.actorsAdapter.fromJson(reader);
                        mask &= 0xfffbffff;
                        break;
                    case 19:
                        start = this.endAdapter.fromJson(reader);
                        if (start == null) {
                            throw Util.unexpectedNull("start", "epg_events_start", reader);
                        }
                        break;
                    case 20:
                        subtitle = this.actorsAdapter.fromJson(reader);
                        mask &= 0xffefffff;
                        break;
                    case 21:
                        title = this.titleAdapter.fromJson(reader);
                        if (title == null) {
                            throw Util.unexpectedNull("title", "epg_events_title", reader);
                        }
                        break;
                }
            }
            reader.endObject();
            // Reads the volatile field once, so the null check and the later use see the same
            // reference.
            Constructor<EventDto> constructor = this.constructorRef;
            if (constructor == null) {
                // The 22 field types in options order are followed by an int for the mask and the
                // marker type. This signature selects the constructor that applies defaults for
                // every parameter whose mask bit is still set. If EventDto declares no such
                // constructor, NoSuchMethodException is passed on through rethrow.
                constructor = EventDto.class.getDeclaredConstructor(String.class, Long.class, String.class, Long.TYPE, String.class, String.class, Date.class, String.class, Integer.class, String.class, String.class, Integer.class, Integer.class, String.class, Float.class, Long.TYPE, String.class, Integer.class, String.class, Date.class, String.class, String.class, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER);
                this.constructorRef = constructor;
                Intrinsics.checkNotNullExpressionValue(constructor, "EventDto::class.java.get…his.constructorRef = it }");
            }
            // These checks run after endObject, so a missing required key is reported only after
            // the whole object has been consumed.
            if (channelId == null) {
                throw Util.missingProperty("channelId", "channels_id", reader);
            }
            if (end == null) {
                throw Util.missingProperty("end", "epg_events_end", reader);
            }
            if (id == null) {
                throw Util.missingProperty("id", "epg_events_id", reader);
            }
            if (start == null) {
                throw Util.missingProperty("start", "epg_events_start", reader);
            }
            if (title == null) {
                throw Util.missingProperty("title", "epg_events_title", reader);
            }
            // The trailing null fills the marker parameter, which only makes the signature
            // distinct.
            EventDto newInstance = constructor.newInstance(actors, categoryId, categoryName, channelId, description, directors, end, episode, follow, genres, image, imageHeight, imageWidth, imdbId, imdbRating, id, origin, rating, released, start, subtitle, title, Integer.valueOf(mask), null);
            Intrinsics.checkNotNullExpressionValue(newInstance, "localConstructor.newInst…mask0,\n        null\n    )");
            return newInstance;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @Override
    public void toJson(JsonWriter writer, Object value) throws IOException {
        // The cast comes before the null check, which works because casting null succeeds.
        EventDto eventDto = (EventDto) value;
        Intrinsics.checkNotNullParameter(writer, "writer");
        // Null is not written as JSON null here; the branch below throws instead.
        if (eventDto != null) {
            writer.beginObject();
            writer.name("epg_events_actors");
            // Optional fields are handed to their adapters even when null, so whether a null
            // appears in the output is left to those adapters and the writer.
            this.actorsAdapter.toJson(writer, eventDto.actors);
            writer.name("epg_events_categories_id");
            this.categoryIdAdapter.toJson(writer, eventDto.categoryId);
            writer.name("epg_events_serie_name");
            this.actorsAdapter.toJson(writer, eventDto.categoryName);
            writer.name("channels_id");
            // No name call comes before the description value below. Instead the key
            // "epg_events_desc" is passed to JsonLongWriter.writeLong along with the channel id
            // and the long adapter, so that call must leave the writer ready for the description
            // value.
            JsonLongWriter.writeLong(eventDto.channelId, this.channelIdAdapter, writer, "epg_events_desc");
            this.actorsAdapter.toJson(writer, eventDto.description);
            writer.name("epg_events_director");
            this.actorsAdapter.toJson(writer, eventDto.directors);
            writer.name("epg_events_end");
            this.endAdapter.toJson(writer, eventDto.end);
            writer.name("epg_events_episode_num");
            this.actorsAdapter.toJson(writer, eventDto.episode);
            writer.name("follow");
            this.followAdapter.toJson(writer, eventDto.follow);
            writer.name("epg_events_categories");
            this.actorsAdapter.toJson(writer, eventDto.genres);
            writer.name("epg_events_icon");
            this.actorsAdapter.toJson(writer, eventDto.image);
            writer.name("epg_events_icon_height");
            this.followAdapter.toJson(writer, eventDto.imageHeight);
            writer.name("epg_events_icon_width");
            this.followAdapter.toJson(writer, eventDto.imageWidth);
            writer.name("epg_events_imdb_id");
            this.actorsAdapter.toJson(writer, eventDto.imdbId);
            writer.name("epg_events_imdb_rating");
            this.imdbRatingAdapter.toJson(writer, eventDto.imdbRating);
            writer.name("epg_events_id");
            // Same pattern: "epg_events_origin" goes to writeLong, and the origin value follows
            // without its own name call.
            JsonLongWriter.writeLong(eventDto.id, this.channelIdAdapter, writer, "epg_events_origin");
            this.actorsAdapter.toJson(writer, eventDto.origin);
            writer.name("epg_events_rating");
            this.followAdapter.toJson(writer, eventDto.rating);
            writer.name("epg_events_released");
            this.actorsAdapter.toJson(writer, eventDto.released);
            writer.name("epg_events_start");
            this.endAdapter.toJson(writer, eventDto.start);
            writer.name("epg_events_subtitle");
            this.actorsAdapter.toJson(writer, eventDto.subtitle);
            writer.name("epg_events_title");
            this.titleAdapter.toJson(writer, eventDto.title);
            writer.endObject();
            return;
        }
        throw new NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.");
    }

    @Override
    public String toString() {
        // The result is "GeneratedJsonAdapter(EventDto)", 30 characters; 31 is only the starting
        // capacity.
        StringBuilder sb = new StringBuilder(31);
        sb.append("GeneratedJsonAdapter(");
        sb.append("EventDto");
        sb.append(')');
        String sb2 = sb.toString();
        Intrinsics.checkNotNullExpressionValue(sb2, "StringBuilder(capacity).…builderAction).toString()");
        return sb2;
    }

    // Rethrows any throwable unchanged, so checked reflection exceptions pass without wrapping.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
