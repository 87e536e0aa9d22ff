/*
 * Converts between JSON objects with snake_case keys and RecordingDto instances using Moshi. The
 * constructor gets one delegate adapter per Java value type from the Moshi instance, and several
 * properties share a delegate: optional Strings use actorsAdapter, the required longs use
 * channelIdAdapter, and nullable Integers use followAdapter. fromJson reads keys in any order into
 * nullable locals and rejects an explicit null for a required property as soon as it arrives. Once
 * the object has ended, it rejects any required property that never appeared, then calls the
 * RecordingDto constructor positionally. toJson writes the same 25 keys in the order of
 * fieldNames.
 */
package eu.obvano.data.network.model;

import kotlin.jvm.internal.Intrinsics;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import kotlin.collections.EmptySet;
import com.squareup.moshi.internal.Util;
import app.model2.JsonBooleanWriter;
import app.model2.JsonLongWriter;

import java.io.IOException;
import java.util.Date;
import java.util.Objects;

public final class RecordingDtoJsonAdapter extends JsonAdapter<RecordingDto> {
   /**
    * The position of each name is the index selectName returns, so the case numbers in fromJson
    * depend on this order; inserting or moving a name shifts every case after it. For example,
    * "recordings_id" is index 11.
    */
   public final JsonReader.Options fieldNames;
   /**
    * Nullable String delegate, reused for every optional String property (categoryName,
    * description, directors, episode, genres, image, imdbId, origin, released, subtitle), not only
    * actors.
    */
   public final JsonAdapter<String> actorsAdapter;
   /**
    * Built from the boxed Long.class, so a JSON null comes back as null and categoryId stays
    * optional.
    */
   public final JsonAdapter<Long> categoryIdAdapter;
   /**
    * Built from primitive Long.TYPE and shared by the three required longs: channelId, eventId and
    * id.
    */
   public final JsonAdapter<Long> channelIdAdapter;
   public final JsonAdapter<Date> endAdapter;
   /**
    * Nullable Integer delegate shared by follow, imageHeight, imageWidth and rating.
    */
   public final JsonAdapter<Integer> followAdapter;
   public final JsonAdapter<Float> imdbRatingAdapter;
   /**
    * Primitive boolean delegate shared by isDeviceTypeAllowed and isPlayable.
    */
   public final JsonAdapter<Boolean> isDeviceTypeAllowedAdapter;
   /**
    * A separate String delegate for title, which fromJson treats as required, unlike the optional
    * Strings read through actorsAdapter.
    */
   public final JsonAdapter<String> titleAdapter;

   /**
    * Each lookup passes no qualifier annotations (EmptySet) and a property name that Moshi uses in
    * its error messages.
    */
   public RecordingDtoJsonAdapter(Moshi moshi) {
      super();
      Intrinsics.checkNotNullParameter(moshi, "moshi");
      this.fieldNames = JsonReader.Options.of("epg_events_actors", "epg_events_categories_id", "epg_events_serie_name", "channels_id", "epg_events_desc", "epg_events_director", "epg_events_end", "epg_events_episode_num", "epg_events_id", "follow", "epg_events_categories", "recordings_id", "epg_events_icon", "epg_events_icon_height", "epg_events_icon_width", "epg_events_imdb_id", "epg_events_imdb_rating", "devices_type_allowed", "playable", "epg_events_origin", "epg_events_rating", "epg_events_released", "epg_events_start", "epg_events_subtitle", "epg_events_title");
      this.actorsAdapter = moshi.adapter(String.class, EmptySet.INSTANCE, "actors");
      this.categoryIdAdapter = moshi.adapter(Long.class, EmptySet.INSTANCE, "categoryId");
      this.channelIdAdapter = moshi.adapter(Long.TYPE, EmptySet.INSTANCE, "channelId");
      this.endAdapter = moshi.adapter(Date.class, EmptySet.INSTANCE, "end");
      this.followAdapter = moshi.adapter(Integer.class, EmptySet.INSTANCE, "follow");
      this.imdbRatingAdapter = moshi.adapter(Float.class, EmptySet.INSTANCE, "imdbRating");
      this.isDeviceTypeAllowedAdapter = moshi.adapter(Boolean.TYPE, EmptySet.INSTANCE, "isDeviceTypeAllowed");
      this.titleAdapter = moshi.adapter(String.class, EmptySet.INSTANCE, "title");
   }

   /**
    * Every local starts as null and is set only when its key is read, so null means "absent or
    * JSON null". A key repeated in the object overwrites its earlier value.
    */
   @Override
   public RecordingDto fromJson(JsonReader reader) throws IOException {
      Intrinsics.checkNotNullParameter(reader, "reader");
      reader.beginObject();
      Boolean isPlayable = null;
      Boolean isDeviceTypeAllowed = null;
      Long id = null;
      Long eventId = null;
      Long channelId = null;
      String actors = null;
      Long categoryId = null;
      String categoryName = null;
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
      String origin = null;
      Integer rating = null;
      String released = null;
      Date start = null;
      String subtitle = null;
      String title = null;

      while (reader.hasNext()) {
         switch (reader.selectName(this.fieldNames)) {
         // Unknown keys are consumed name and value together, so the reader lands on the next key
         // and extra server fields do not break parsing.
         case -1:
            reader.skipName();
            reader.skipValue();
            break;
         case 0:
            actors = this.actorsAdapter.fromJson(reader);
            break;
         case 1:
            categoryId = this.categoryIdAdapter.fromJson(reader);
            break;
         case 2:
            categoryName = this.actorsAdapter.fromJson(reader);
            break;
         // A required key whose value is JSON null fails right here with unexpectedNull, which is
         // a different error from the missing-property one raised after the loop.
         case 3: {
            Long value = this.channelIdAdapter.fromJson(reader);
            if (value == null) {
               throw Util.unexpectedNull("channelId", "channels_id", reader);
            }

            channelId = value;
            break;
         }
         case 4:
            description = this.actorsAdapter.fromJson(reader);
            break;
         case 5:
            directors = this.actorsAdapter.fromJson(reader);
            break;
         case 6:
            end = this.endAdapter.fromJson(reader);
            // end and start are assigned before their null check, but the exception leaves the
            // method, so a null never survives past this case.
            if (end == null) {
               throw Util.unexpectedNull("end", "epg_events_end", reader);
            }
            break;
         case 7:
            episode = this.actorsAdapter.fromJson(reader);
            break;
         case 8: {
            Long value = this.channelIdAdapter.fromJson(reader);
            if (value == null) {
               throw Util.unexpectedNull("eventId", "epg_events_id", reader);
            }

            eventId = value;
            break;
         }
         case 9:
            follow = this.followAdapter.fromJson(reader);
            break;
         case 10:
            genres = this.actorsAdapter.fromJson(reader);
            break;
         case 11: {
            Long value = this.channelIdAdapter.fromJson(reader);
            if (value == null) {
               throw Util.unexpectedNull("id", "recordings_id", reader);
            }

            id = value;
            break;
         }
         case 12:
            image = this.actorsAdapter.fromJson(reader);
            break;
         case 13:
            imageHeight = this.followAdapter.fromJson(reader);
            break;
         case 14:
            imageWidth = this.followAdapter.fromJson(reader);
            break;
         case 15:
            imdbId = this.actorsAdapter.fromJson(reader);
            break;
         case 16:
            imdbRating = this.imdbRatingAdapter.fromJson(reader);
            break;
         case 17: {
            Boolean value = this.isDeviceTypeAllowedAdapter.fromJson(reader);
            if (value == null) {
               throw Util.unexpectedNull("isDeviceTypeAllowed", "devices_type_allowed", reader);
            }

            isDeviceTypeAllowed = value;
            break;
         }
         case 18: {
            Boolean value = this.isDeviceTypeAllowedAdapter.fromJson(reader);
            if (value == null) {
               throw Util.unexpectedNull("isPlayable", "playable", reader);
            }

            isPlayable = value;
            break;
         }
         case 19:
            origin = this.actorsAdapter.fromJson(reader);
            break;
         case 20:
            rating = this.followAdapter.fromJson(reader);
            break;
         case 21:
            released = this.actorsAdapter.fromJson(reader);
            break;
         case 22:
            start = this.endAdapter.fromJson(reader);
            if (start == null) {
               throw Util.unexpectedNull("start", "epg_events_start", reader);
            }
            break;
         case 23:
            subtitle = this.actorsAdapter.fromJson(reader);
            break;
         case 24:
            title = this.titleAdapter.fromJson(reader);
            if (title == null) {
               throw Util.unexpectedNull("title", "epg_events_title", reader);
            }
            break;
         // With 25 names in fieldNames, selectName returns only -1 or 0 to 24, so this branch does
         // not run.
         default:
            break;
         }
      }

      // The missing-property checks run only after the whole object is consumed. They run in the
      // order channelId, end, eventId, id, isDeviceTypeAllowed, isPlayable, start, title, and only
      // the first absent one is reported. For example, an object lacking both "epg_events_id" and
      // "epg_events_title" reports eventId.
      reader.endObject();
      if (channelId == null) {
         throw Util.missingProperty("channelId", "channels_id", reader);
      }
      // Unboxing is done only after the null check, because unboxing a null Long would throw
      // NullPointerException instead of Moshi's descriptive error.
      long channelIdValue = channelId;
      if (end == null) {
         throw Util.missingProperty("end", "epg_events_end", reader);
      }
      if (eventId == null) {
         throw Util.missingProperty("eventId", "epg_events_id", reader);
      }
      long eventIdValue = eventId;
      if (id == null) {
         throw Util.missingProperty("id", "recordings_id", reader);
      }
      long idValue = id;
      if (isDeviceTypeAllowed == null) {
         throw Util.missingProperty("isDeviceTypeAllowed", "devices_type_allowed", reader);
      }
      boolean isDeviceTypeAllowedValue = isDeviceTypeAllowed;
      if (isPlayable == null) {
         throw Util.missingProperty("isPlayable", "playable", reader);
      }
      boolean isPlayableValue = isPlayable;
      if (start == null) {
         throw Util.missingProperty("start", "epg_events_start", reader);
      }
      if (title == null) {
         throw Util.missingProperty("title", "epg_events_title", reader);
      }
      // The arguments are positional and follow the key order of fieldNames. Reordering them, or
      // reordering the RecordingDto constructor, silently swaps values of the same type, such as
      // channelId and eventId.
      return new RecordingDto(actors, categoryId, categoryName, channelIdValue, description, directors, end, episode, eventIdValue, follow, genres, idValue, image, imageHeight, imageWidth, imdbId, imdbRating, isDeviceTypeAllowedValue, isPlayableValue, origin, rating, released, start, subtitle, title);
   }

   /**
    * A null value is rejected with a message pointing to nullSafe(). Properties go out in
    * fieldNames order, so the output can be read back by fromJson.
    */
   @Override
   public void toJson(JsonWriter writer, RecordingDto value) throws IOException {
      Intrinsics.checkNotNullParameter(writer, "writer");
      Objects.requireNonNull(value, "value was null! Wrap in .nullSafe() to write nullable values.");
      writer.beginObject();
      writer.name("epg_events_actors");
      this.actorsAdapter.toJson(writer, value.actors);
      writer.name("epg_events_categories_id");
      this.categoryIdAdapter.toJson(writer, value.categoryId);
      writer.name("epg_events_serie_name");
      this.actorsAdapter.toJson(writer, value.categoryName);
      writer.name("channels_id");
      // writes the value, then the name of the next property
      JsonLongWriter.writeLong(value.channelId, this.channelIdAdapter, writer, "epg_events_desc");
      this.actorsAdapter.toJson(writer, value.description);
      writer.name("epg_events_director");
      this.actorsAdapter.toJson(writer, value.directors);
      writer.name("epg_events_end");
      this.endAdapter.toJson(writer, value.end);
      writer.name("epg_events_episode_num");
      this.actorsAdapter.toJson(writer, value.episode);
      writer.name("epg_events_id");
      // This follows the same pattern as channels_id: the next toJson call writes the value for
      // the key the helper just named. Dropping a helper call would leave the following value
      // without a name.
      JsonLongWriter.writeLong(value.eventId, this.channelIdAdapter, writer, "follow");
      this.followAdapter.toJson(writer, value.follow);
      writer.name("epg_events_categories");
      this.actorsAdapter.toJson(writer, value.genres);
      writer.name("recordings_id");
      JsonLongWriter.writeLong(value.id, this.channelIdAdapter, writer, "epg_events_icon");
      this.actorsAdapter.toJson(writer, value.image);
      writer.name("epg_events_icon_height");
      this.followAdapter.toJson(writer, value.imageHeight);
      writer.name("epg_events_icon_width");
      this.followAdapter.toJson(writer, value.imageWidth);
      writer.name("epg_events_imdb_id");
      this.actorsAdapter.toJson(writer, value.imdbId);
      writer.name("epg_events_imdb_rating");
      this.imdbRatingAdapter.toJson(writer, value.imdbRating);
      writer.name("devices_type_allowed");
      // These two calls chain: the first writes isDeviceTypeAllowed and names "playable", and the
      // second writes isPlayable into that key and names "epg_events_origin" for the origin value
      // below.
      JsonBooleanWriter.writeBoolean(value.isDeviceTypeAllowed, this.isDeviceTypeAllowedAdapter, writer, "playable");
      JsonBooleanWriter.writeBoolean(value.isPlayable, this.isDeviceTypeAllowedAdapter, writer, "epg_events_origin");
      this.actorsAdapter.toJson(writer, value.origin);
      writer.name("epg_events_rating");
      this.followAdapter.toJson(writer, value.rating);
      writer.name("epg_events_released");
      this.actorsAdapter.toJson(writer, value.released);
      writer.name("epg_events_start");
      this.endAdapter.toJson(writer, value.start);
      writer.name("epg_events_subtitle");
      this.actorsAdapter.toJson(writer, value.subtitle);
      writer.name("epg_events_title");
      this.titleAdapter.toJson(writer, value.title);
      writer.endObject();
   }

   /**
    * Returns a fixed label. The non-null check on a string literal cannot fail.
    */
   @Override
   public String toString() {
      String result = "GeneratedJsonAdapter(RecordingDto)";
      Intrinsics.checkNotNullExpressionValue(result, "StringBuilder(capacity).\u2026builderAction).toString()");
      return result;
   }
}
