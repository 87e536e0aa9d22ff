/*
 * Converts between JSON objects and VodDto instances using Moshi. Each key read from JSON clears
 * one bit of an int mask. The values, the mask and a marker then go to a VodDto constructor found
 * by reflection and cached in constructorRef, so that constructor knows which optional properties
 * the JSON supplied. The four required properties (duration, id, locked, name) do not touch the
 * mask; they fail on explicit null while reading and on absence after the object ends. toJson
 * writes all 20 keys in fieldNames order, sharing delegate adapters among properties of the same
 * type.
 */
package eu.obvano.data.network.model;

import kotlin.jvm.internal.Intrinsics;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;
import kotlin.collections.EmptySet;
import com.squareup.moshi.internal.Util;
import app.model2.JsonIntWriter;
import app.model2.JsonLongWriter;

import java.io.IOException;
import java.lang.reflect.Constructor;
import java.lang.reflect.ParameterizedType;
import java.util.Date;
import java.util.List;
import java.util.Objects;

public final class VodDtoJsonAdapter extends JsonAdapter<VodDto> {
   /**
    * Caches the reflective constructor after its first lookup in fromJson. It is volatile so other
    * threads see the stored reference; two threads racing on the first call both look up and store
    * the same constructor.
    */
   public volatile Constructor<VodDto> constructorRef;
   /**
    * The index of each name is the selectName result, the mask bit it clears and its slot in the
    * constructor arguments. For example, "vods_season" is 19, clears bit 19 and fills
    * arguments[19].
    */
   public final JsonReader.Options fieldNames;
   public final JsonAdapter<List<PersonDto>> actorsAdapter;
   public final JsonAdapter<Long> categoryIdAdapter;
   /**
    * Nullable String delegate shared by categoryName, description, image and imdbId. name has its
    * own delegate because it is required.
    */
   public final JsonAdapter<String> categoryNameAdapter;
   /**
    * Primitive int delegate shared by the required duration and locked.
    */
   public final JsonAdapter<Integer> durationAdapter;
   /**
    * Nullable Integer delegate shared by episode, follow, imageHeight, imageWidth, rating and
    * season.
    */
   public final JsonAdapter<Integer> episodeAdapter;
   public final JsonAdapter<List<GenreDto>> genresAdapter;
   public final JsonAdapter<Long> idAdapter;
   public final JsonAdapter<Float> imdbRatingAdapter;
   public final JsonAdapter<String> nameAdapter;
   public final JsonAdapter<Date> releasedAdapter;

   public VodDtoJsonAdapter(Moshi moshi) {
      super();
      Intrinsics.checkNotNullParameter(moshi, "moshi");
      this.fieldNames = JsonReader.Options.of("vods_actors", "vods_categories_id", "categories_name", "vods_description", "vods_directors", "vods_duration", "vods_episode", "follow", "genres", "vods_id", "vods_image", "vods_image_height", "vods_image_width", "vods_imdb_id", "vods_imdb_rating", "vods_locked", "vods_name", "vods_rating", "vods_released", "vods_season");
      // Builds the List<PersonDto> type at runtime so Moshi can pick an element-aware list
      // adapter. The same adapter reads and writes both actors and directors.
      ParameterizedType personListType = Types.newParameterizedType(List.class, PersonDto.class);
      this.actorsAdapter = moshi.adapter(personListType, EmptySet.INSTANCE, "actors");
      this.categoryIdAdapter = moshi.adapter(Long.class, EmptySet.INSTANCE, "categoryId");
      this.categoryNameAdapter = moshi.adapter(String.class, EmptySet.INSTANCE, "categoryName");
      this.durationAdapter = moshi.adapter(Integer.TYPE, EmptySet.INSTANCE, "duration");
      this.episodeAdapter = moshi.adapter(Integer.class, EmptySet.INSTANCE, "episode");
      this.genresAdapter = moshi.adapter(Types.newParameterizedType(List.class, GenreDto.class), EmptySet.INSTANCE, "genres");
      this.idAdapter = moshi.adapter(Long.TYPE, EmptySet.INSTANCE, "id");
      this.imdbRatingAdapter = moshi.adapter(Float.class, EmptySet.INSTANCE, "imdbRating");
      this.nameAdapter = moshi.adapter(String.class, EmptySet.INSTANCE, "name");
      this.releasedAdapter = moshi.adapter(Date.class, EmptySet.INSTANCE, "released");
   }

   @Override
   public VodDto fromJson(JsonReader reader) throws IOException {
      // Everything is wrapped so checked reflection exceptions from getDeclaredConstructor and
      // newInstance leave through rethrow unchanged. An exception thrown inside VodDto's
      // constructor arrives wrapped in InvocationTargetException.
      try {
         Intrinsics.checkNotNullParameter(reader, "reader");
         reader.beginObject();
         // a cleared bit marks an optional property that was present in the JSON
         int mask = -1;
         List<GenreDto> genres = null;
         Long id = null;
         List<PersonDto> actors = null;
         Long categoryId = null;
         String categoryName = null;
         String description = null;
         List<PersonDto> directors = null;
         Integer duration = null;
         Integer episode = null;
         Integer follow = null;
         String image = null;
         Integer imageHeight = null;
         Integer imageWidth = null;
         String imdbId = null;
         Float imdbRating = null;
         Integer locked = null;
         String name = null;
         Integer rating = null;
         Date released = null;
         Integer season = null;

         while (reader.hasNext()) {
            switch (reader.selectName(this.fieldNames)) {
            case -1:
               reader.skipName();
               reader.skipValue();
               break;
            case 0:
               actors = this.actorsAdapter.fromJson(reader);
               mask &= -2;
               break;
            case 1:
               categoryId = this.categoryIdAdapter.fromJson(reader);
               mask &= -3;
               break;
            case 2:
               categoryName = this.categoryNameAdapter.fromJson(reader);
               mask &= -5;
               break;
            case 3:
               description = this.categoryNameAdapter.fromJson(reader);
               mask &= -9;
               break;
            case 4:
               directors = this.actorsAdapter.fromJson(reader);
               mask &= -17;
               break;
            // Required properties clear no mask bit. Bits 5, 9, 15 and 16 stay set even when their
            // keys are present.
            case 5: {
               Integer value = this.durationAdapter.fromJson(reader);
               if (value == null) {
                  throw Util.unexpectedNull("duration", "vods_duration", reader);
               }

               duration = value;
               break;
            }
            case 6:
               episode = this.episodeAdapter.fromJson(reader);
               mask &= -65;
               break;
            case 7:
               follow = this.episodeAdapter.fromJson(reader);
               mask &= -129;
               break;
            case 8:
               genres = this.genresAdapter.fromJson(reader);
               mask &= -257;
               break;
            case 9: {
               Long value = this.idAdapter.fromJson(reader);
               if (value == null) {
                  throw Util.unexpectedNull("id", "vods_id", reader);
               }

               id = value;
               break;
            }
            case 10:
               image = this.categoryNameAdapter.fromJson(reader);
               mask &= -1025;
               break;
            case 11:
               imageHeight = this.episodeAdapter.fromJson(reader);
               mask &= -2049;
               break;
            case 12:
               imageWidth = this.episodeAdapter.fromJson(reader);
               mask &= -4097;
               break;
            case 13:
               imdbId = this.categoryNameAdapter.fromJson(reader);
               mask &= -8193;
               break;
            case 14:
               imdbRating = this.imdbRatingAdapter.fromJson(reader);
               mask &= -16385;
               break;
            case 15: {
               Integer value = this.durationAdapter.fromJson(reader);
               if (value == null) {
                  throw Util.unexpectedNull("locked", "vods_locked", reader);
               }

               locked = value;
               break;
            }
            case 16:
               name = this.nameAdapter.fromJson(reader);
               if (name == null) {
                  throw Util.unexpectedNull("name", "vods_name", reader);
               }
               break;
            case 17:
               rating = this.episodeAdapter.fromJson(reader);
               mask &= -131073;
               break;
            case 18:
               released = this.releasedAdapter.fromJson(reader);
               mask &= -262145;
               break;
            case 19:
               season = this.episodeAdapter.fromJson(reader);
               mask &= -524289;
               break;
            // With 20 names, selectName returns only -1 or 0 to 19, so this branch does not run.
            default:
               break;
            }
         }

         reader.endObject();
         Constructor<VodDto> localConstructor = this.constructorRef;
         if (localConstructor == null) {
            // There are 22 parameter types: the 20 properties in fieldNames order (primitive
            // int/long for the required numbers), then the int mask, then the marker type. This
            // list, the arguments array and VodDto's constructor must all agree.
            localConstructor = VodDto.class.getDeclaredConstructor(List.class, Long.class, String.class, String.class, List.class, Integer.TYPE, Integer.class, Integer.class, List.class, Long.TYPE, String.class, Integer.class, Integer.class, String.class, Float.class, Integer.TYPE, String.class, Integer.class, Date.class, Integer.class, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER);
            this.constructorRef = localConstructor;
            Intrinsics.checkNotNullExpressionValue(localConstructor, "VodDto::class.java.getDe\u2026his.constructorRef = it }");
         }

         // Slots 0 to 19 hold the properties, slot 20 the mask and slot 21 a null for the marker
         // parameter.
         Object[] arguments = new Object[22];
         arguments[0] = actors;
         arguments[1] = categoryId;
         arguments[2] = categoryName;
         arguments[3] = description;
         arguments[4] = directors;
         // Required checks are interleaved with filling the array, so absences are reported in the
         // order duration, id, locked, name, and only the first one is reported.
         if (duration == null) {
            throw Util.missingProperty("duration", "vods_duration", reader);
         }

         arguments[5] = duration;
         arguments[6] = episode;
         arguments[7] = follow;
         arguments[8] = genres;
         if (id == null) {
            throw Util.missingProperty("id", "vods_id", reader);
         }

         arguments[9] = id;
         arguments[10] = image;
         arguments[11] = imageHeight;
         arguments[12] = imageWidth;
         arguments[13] = imdbId;
         arguments[14] = imdbRating;
         if (locked == null) {
            throw Util.missingProperty("locked", "vods_locked", reader);
         }

         arguments[15] = locked;
         if (name == null) {
            throw Util.missingProperty("name", "vods_name", reader);
         }

         arguments[16] = name;
         arguments[17] = rating;
         arguments[18] = released;
         arguments[19] = season;
         arguments[20] = mask;
         arguments[21] = null;
         // An absent optional property still passes null here. The mask bit left set for it is how
         // the constructor tells an absent value apart from an explicit JSON null.
         Object instance = localConstructor.newInstance(arguments);
         Intrinsics.checkNotNullExpressionValue(instance, "localConstructor.newInst\u2026mask0,\n        null\n    )");
         return (VodDto) instance;
      } catch (Throwable thrown) {
         throw rethrow(thrown);
      }
   }

   /**
    * Mirrors fromJson's key order. A null value is rejected with a message pointing to nullSafe().
    */
   @Override
   public void toJson(JsonWriter writer, VodDto value) throws IOException {
      Intrinsics.checkNotNullParameter(writer, "writer");
      Objects.requireNonNull(value, "value was null! Wrap in .nullSafe() to write nullable values.");
      writer.beginObject();
      writer.name("vods_actors");
      this.actorsAdapter.toJson(writer, value.actors);
      writer.name("vods_categories_id");
      this.categoryIdAdapter.toJson(writer, value.categoryId);
      writer.name("categories_name");
      this.categoryNameAdapter.toJson(writer, value.categoryName);
      writer.name("vods_description");
      this.categoryNameAdapter.toJson(writer, value.description);
      writer.name("vods_directors");
      this.actorsAdapter.toJson(writer, value.directors);
      writer.name("vods_duration");
      // writes the value, then the name of the next property
      JsonIntWriter.writeInt(value.duration, this.durationAdapter, writer, "vods_episode");
      // No name call precedes this line, because the helper above already emitted "vods_episode"
      // after the duration value.
      this.episodeAdapter.toJson(writer, value.episode);
      writer.name("follow");
      this.episodeAdapter.toJson(writer, value.follow);
      writer.name("genres");
      this.genresAdapter.toJson(writer, value.genres);
      writer.name("vods_id");
      // The property read here is vodId, written under "vods_id", the key whose value fromJson
      // passes as constructor argument 9.
      JsonLongWriter.writeLong(value.vodId, this.idAdapter, writer, "vods_image");
      this.categoryNameAdapter.toJson(writer, value.image);
      writer.name("vods_image_height");
      this.episodeAdapter.toJson(writer, value.imageHeight);
      writer.name("vods_image_width");
      this.episodeAdapter.toJson(writer, value.imageWidth);
      writer.name("vods_imdb_id");
      this.categoryNameAdapter.toJson(writer, value.imdbId);
      writer.name("vods_imdb_rating");
      this.imdbRatingAdapter.toJson(writer, value.imdbRating);
      writer.name("vods_locked");
      // Writes locked and then names "vods_name", so the next line supplies the name value.
      JsonIntWriter.writeInt(value.locked, this.durationAdapter, writer, "vods_name");
      this.nameAdapter.toJson(writer, value.name);
      writer.name("vods_rating");
      this.episodeAdapter.toJson(writer, value.rating);
      writer.name("vods_released");
      this.releasedAdapter.toJson(writer, value.released);
      writer.name("vods_season");
      this.episodeAdapter.toJson(writer, value.season);
      writer.endObject();
   }

   /**
    * Returns a fixed label. The non-null check on a string literal cannot fail.
    */
   @Override
   public String toString() {
      String result = "GeneratedJsonAdapter(VodDto)";
      Intrinsics.checkNotNullExpressionValue(result, "StringBuilder(capacity).\u2026builderAction).toString()");
      return result;
   }

   // rethrows any throwable unchanged without declaring it
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      // The cast to T is erased at runtime, so the original throwable object is thrown. The
      // RuntimeException return type is never produced; it only lets callers write "throw
      // rethrow(x)" so the compiler treats the path as ending.
      throw (T) thrown;
   }
}
