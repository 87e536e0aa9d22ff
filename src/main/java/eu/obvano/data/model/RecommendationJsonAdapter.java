/*
 * Converts a recommendation between a JSON object and a Recommendation using Moshi. The
 * constructor resolves one Moshi adapter per distinct property type and an Options table of the 22
 * JSON names. fromJson matches each incoming name against that table by index, collects values
 * into locals plus a bitmask, and builds the object through a reflective constructor that is
 * looked up once and cached. toJson writes the properties back in the same fixed name order. Only
 * id and type must be present and non-null when reading; every other property may be absent, and
 * its bit then stays set in the mask.
 */
package eu.obvano.data.model;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import kotlin.collections.EmptySet;
import kotlin.jvm.internal.Intrinsics;
import com.squareup.moshi.internal.Util;
import app.model2.JsonLongWriter;

import java.io.IOException;
import java.lang.reflect.Constructor;
import java.util.Date;
import java.util.Objects;

/**
 * Adapters are shared across properties of the same Java type: stringAdapter serves all nine
 * String properties, followAdapter all six Integer ones, channelIdAdapter the two nullable Long
 * ones (channelId, duration) and endAdapter both Dates (end, start).
 */
public final class RecommendationJsonAdapter extends JsonAdapter {
    /**
     * Reads exactly one JSON object; any adapter, null check or reflection failure aborts the
     * whole read, so no partly filled Recommendation is ever returned.
     */
    @Override // com.squareup.moshi.JsonAdapter
    public Recommendation fromJson(JsonReader reader) throws IOException {
        try {
            Intrinsics.checkNotNullParameter(reader, "reader");
            reader.beginObject();
            // Each cleared bit marks a property that was read; the rest get their defaults
            int mask = -1;
            // Boxed locals start null, which lets the code detect an absent id or type after the
            // loop; for optional properties a null here only reaches the object as null when its
            // mask bit has been cleared.
            String action = null;
            ClickAction actionType = null;
            Long channelId = null;
            String channelLogo = null;
            String channelName = null;
            String description = null;
            Long duration = null;
            Date end = null;
            String episode = null;
            Integer follow = null;
            String image = null;
            Integer imageHeight = null;
            Integer imageWidth = null;
            Integer locked = null;
            Integer preferredOffset = null;
            Integer rating = null;
            Date start = null;
            String subtitle = null;
            String title = null;
            String youtubeId = null;
            RecommendationType type = null;
            Long id = null;
            while (reader.hasNext()) {
                // selectName returns the position of the name in options, so each case number is
                // that name's index in the constructor's list; -1 means the name is not in the
                // table.
                switch (reader.selectName(this.options)) {
                    case 0:
                        action = this.stringAdapter.fromJson(reader);
                        // (int) 4294967294L is ~1 and clears bit 0; each later case clears bit n
                        // for option index n, e.g. case 11 uses ~(1 << 11). A property given as
                        // explicit JSON null still clears its bit, so null rather than the default
                        // is passed on. A repeated name simply overwrites the earlier value.
                        mask &= (int) 4294967294L;
                        break;
                    case 1:
                        actionType = this.actionTypeAdapter.fromJson(reader);
                        mask &= (int) 4294967293L;
                        break;
                    case 2:
                        channelId = this.channelIdAdapter.fromJson(reader);
                        mask &= (int) 4294967291L;
                        break;
                    case 3:
                        channelLogo = this.stringAdapter.fromJson(reader);
                        mask &= (int) 4294967287L;
                        break;
                    case 4:
                        channelName = this.stringAdapter.fromJson(reader);
                        mask &= (int) 4294967279L;
                        break;
                    case 5:
                        description = this.stringAdapter.fromJson(reader);
                        mask &= (int) 4294967263L;
                        break;
                    case 6:
                        duration = this.channelIdAdapter.fromJson(reader);
                        mask &= (int) 4294967231L;
                        break;
                    case 7:
                        end = this.endAdapter.fromJson(reader);
                        mask &= (int) 4294967167L;
                        break;
                    case 8:
                        episode = this.stringAdapter.fromJson(reader);
                        mask &= (int) 4294967039L;
                        break;
                    case 9:
                        follow = this.followAdapter.fromJson(reader);
                        mask &= (int) 4294966783L;
                        break;
                    case 10:
                        // id gets no mask bit because it has no default: it must be present, and
                        // an explicit null fails at once with the reader's JSON path in the
                        // message.
                        Long idValue = this.idAdapter.fromJson(reader);
                        if (idValue != null) {
                            id = Long.valueOf(idValue.longValue());
                            break;
                        } else {
                            throw Util.unexpectedNull("id", "id", reader);
                        }
                    case 11:
                        image = this.stringAdapter.fromJson(reader);
                        mask &= (int) 4294965247L;
                        break;
                    case 12:
                        imageHeight = this.followAdapter.fromJson(reader);
                        mask &= (int) 4294963199L;
                        break;
                    case 13:
                        imageWidth = this.followAdapter.fromJson(reader);
                        mask &= (int) 4294959103L;
                        break;
                    case 14:
                        locked = this.followAdapter.fromJson(reader);
                        mask &= (int) 4294950911L;
                        break;
                    case 15:
                        preferredOffset = this.followAdapter.fromJson(reader);
                        mask &= (int) 4294934527L;
                        break;
                    case 16:
                        rating = this.followAdapter.fromJson(reader);
                        mask &= (int) 4294901759L;
                        break;
                    case 17:
                        start = this.endAdapter.fromJson(reader);
                        mask &= (int) 4294836223L;
                        break;
                    case 18:
                        subtitle = this.stringAdapter.fromJson(reader);
                        mask &= (int) 4294705151L;
                        break;
                    case 19:
                        title = this.stringAdapter.fromJson(reader);
                        mask &= (int) 4294443007L;
                        break;
                    case 20:
                        // Like id, type clears no bit; a null value is rejected here and an absent
                        // one is rejected after the loop.
                        type = this.typeAdapter.fromJson(reader);
                        if (type == null) {
                            throw Util.unexpectedNull("type", "type", reader);
                        }
                        break;
                    case 21:
                        youtubeId = this.stringAdapter.fromJson(reader);
                        mask &= (int) 4292870143L;
                        break;
                    case -1:
                        // Unknown names and their values, including nested objects or arrays, are
                        // skipped, so extra fields in the payload do not make parsing fail.
                        reader.skipName();
                        reader.skipValue();
                        break;
                }
            }
            reader.endObject();
            // The constructor is cached in a volatile field; two threads may both look it up on
            // first use, but later calls skip getDeclaredConstructor.
            Constructor<Recommendation> constructor = this.constructorRef;
            if (constructor == null) {
                // The parameter types are the 22 properties in option order, with id as primitive
                // long, then an int for the mask and Moshi's DEFAULT_CONSTRUCTOR_MARKER type; they
                // must match a declared constructor of Recommendation exactly, or
                // getDeclaredConstructor throws NoSuchMethodException.
                constructor = Recommendation.class.getDeclaredConstructor(String.class, ClickAction.class, Long.class, String.class, String.class, String.class, Long.class, Date.class, String.class, Integer.class, Long.TYPE, String.class, Integer.class, Integer.class, Integer.class, Integer.class, Integer.class, Date.class, String.class, String.class, RecommendationType.class, String.class, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER);
                this.constructorRef = constructor;
                Intrinsics.checkNotNullExpressionValue(constructor, "Recommendation::class.ja…tructorRef =\n        it }");
            }
            // Slots 0 to 21 follow option order; slot 22 carries the mask and slot 23 is null for
            // the marker parameter.
            Object[] args = new Object[24];
            args[0] = action;
            args[1] = actionType;
            args[2] = channelId;
            args[3] = channelLogo;
            args[4] = channelName;
            args[5] = description;
            args[6] = duration;
            args[7] = end;
            args[8] = episode;
            args[9] = follow;
            // Required properties are checked while the array is being filled, so a missing id
            // throws before any object is built. Example: input holding only action and title
            // leaves the mask as -1 with bits 0 and 19 cleared, 0xFFF7FFFE, and then fails here
            // because id never arrived.
            if (id == null) {
                throw Util.missingProperty("id", "id", reader);
            }
            args[10] = Long.valueOf(id.longValue());
            args[11] = image;
            args[12] = imageHeight;
            args[13] = imageWidth;
            args[14] = locked;
            args[15] = preferredOffset;
            args[16] = rating;
            args[17] = start;
            args[18] = subtitle;
            args[19] = title;
            if (type == null) {
                throw Util.missingProperty("type", "type", reader);
            }
            args[20] = type;
            args[21] = youtubeId;
            // If that same input also carried id and type, this would pass 0xFFF7FFFE, which is
            // -524290 as an int.
            args[22] = Integer.valueOf(mask);
            args[23] = null;
            // newInstance wraps any exception from the constructor in InvocationTargetException,
            // which the catch below rethrows unchanged.
            Recommendation newInstance = constructor.newInstance(args);
            Intrinsics.checkNotNullExpressionValue(newInstance, "localConstructor.newInst…mask0,\n        null\n    )");
            return newInstance;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Writes every property in options order, pairing each name with the adapter used to read it;
     * value must be a non-null Recommendation, or the cast or requireNonNull fails before anything
     * is written.
     */
    @Override // com.squareup.moshi.JsonAdapter
    public void toJson(JsonWriter writer, Object value) throws IOException {
        Recommendation recommendation = (Recommendation) value;
        Intrinsics.checkNotNullParameter(writer, "writer");
        Objects.requireNonNull(recommendation, "value was null! Wrap in .nullSafe() to write nullable values.");
        writer.beginObject();
        writer.name("action");
        this.stringAdapter.toJson(writer, recommendation.action);
        writer.name("action_type");
        this.actionTypeAdapter.toJson(writer, recommendation.actionType);
        writer.name("channels_id");
        this.channelIdAdapter.toJson(writer, recommendation.channelId);
        writer.name("channels_logo");
        this.stringAdapter.toJson(writer, recommendation.channelLogo);
        writer.name("channels_name");
        this.stringAdapter.toJson(writer, recommendation.channelName);
        writer.name("description");
        this.stringAdapter.toJson(writer, recommendation.description);
        writer.name("duration");
        this.channelIdAdapter.toJson(writer, recommendation.duration);
        writer.name("end");
        this.endAdapter.toJson(writer, recommendation.end);
        writer.name("episode");
        this.stringAdapter.toJson(writer, recommendation.episode);
        writer.name("follow");
        this.followAdapter.toJson(writer, recommendation.follow);
        writer.name("id");
        // Unlike every other property, image has no writer.name call before it: the name "image"
        // is passed to JsonLongWriter.writeLong together with id, idAdapter and writer, so any
        // change to that call affects how the image value below is named.
        JsonLongWriter.writeLong(recommendation.id, this.idAdapter, writer, "image");
        this.stringAdapter.toJson(writer, recommendation.image);
        writer.name("image_height");
        this.followAdapter.toJson(writer, recommendation.imageHeight);
        writer.name("image_width");
        this.followAdapter.toJson(writer, recommendation.imageWidth);
        writer.name("locked");
        this.followAdapter.toJson(writer, recommendation.locked);
        writer.name("preferred_offset");
        this.followAdapter.toJson(writer, recommendation.preferredOffset);
        writer.name("rating");
        this.followAdapter.toJson(writer, recommendation.rating);
        writer.name("start");
        this.endAdapter.toJson(writer, recommendation.start);
        writer.name("subtitle");
        this.stringAdapter.toJson(writer, recommendation.subtitle);
        writer.name("title");
        this.stringAdapter.toJson(writer, recommendation.title);
        writer.name("type");
        this.typeAdapter.toJson(writer, recommendation.type);
        writer.name("youtube_id");
        this.stringAdapter.toJson(writer, recommendation.youtubeId);
        writer.endObject();
    }

    /**
     * Returns the fixed text GeneratedJsonAdapter(Recommendation); the builder capacity only
     * presizes the buffer.
     */
    public String toString() {
        StringBuilder sb = new StringBuilder(42);
        sb.append("GeneratedJsonAdapter(");
        sb.append("Recommendation");
        sb.append(')');
        String result = sb.toString();
        Intrinsics.checkNotNullExpressionValue(result, "StringBuilder(capacity).…builderAction).toString()");
        return result;
    }

    // Rethrows checked reflection exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to the type variable is erased, so nothing is checked at run time and the
        // original throwable propagates; the declared RuntimeException return lets callers write
        // throw sneakyThrow(...) so Java treats the branch as ending.
        throw (T) thrown;
    }

    /**
     * All adapter fields and options are set once in the constructor and shared by every call;
     * only constructorRef changes afterwards.
     */
    public final JsonAdapter<String> stringAdapter;
    public final JsonAdapter<ClickAction> actionTypeAdapter;
    public final JsonAdapter<Long> channelIdAdapter;
    public final JsonAdapter<Date> endAdapter;
    public final JsonAdapter<Integer> followAdapter;
    /**
     * Resolved for the primitive long type, distinct from channelIdAdapter's boxed Long.
     */
    public final JsonAdapter<Long> idAdapter;
    /**
     * The index order of these names fixes both the case numbers in fromJson and each property's
     * mask bit, so inserting or reordering a name shifts both.
     */
    public final JsonReader.Options options;
    public final JsonAdapter<RecommendationType> typeAdapter;
    public volatile Constructor<Recommendation> constructorRef;

    /**
     * Each adapter is requested once with no qualifier annotations; the last argument only names
     * the property in Moshi's error messages.
     */
    public RecommendationJsonAdapter(Moshi moshi) {
        super();
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        this.options = JsonReader.Options.of("action", "action_type", "channels_id", "channels_logo", "channels_name", "description", "duration", "end", "episode", "follow", "id", "image", "image_height", "image_width", "locked", "preferred_offset", "rating", "start", "subtitle", "title", "type", "youtube_id");
        this.stringAdapter = moshi.adapter(String.class, EmptySet.INSTANCE, "action");
        this.actionTypeAdapter = moshi.adapter(ClickAction.class, EmptySet.INSTANCE, "actionType");
        this.channelIdAdapter = moshi.adapter(Long.class, EmptySet.INSTANCE, "channelId");
        this.endAdapter = moshi.adapter(Date.class, EmptySet.INSTANCE, "end");
        this.followAdapter = moshi.adapter(Integer.class, EmptySet.INSTANCE, "follow");
        this.idAdapter = moshi.adapter(Long.TYPE, EmptySet.INSTANCE, "id");
        this.typeAdapter = moshi.adapter(RecommendationType.class, EmptySet.INSTANCE, "type");
    }
}
