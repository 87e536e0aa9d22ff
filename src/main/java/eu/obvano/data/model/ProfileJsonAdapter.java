/*
 * Reads and writes a Profile as a JSON object keyed by profiles_id, image,
 * profiles_login_requires_pin, profiles_name and profiles_pin. Parsing records in an int mask
 * which optional properties were seen, then calls Profile's default-argument constructor through
 * reflection. Optional keys that are absent therefore get Profile's own defaults rather than the
 * placeholder locals held here. The id and name are required and raise missingProperty when
 * absent, while image and pin may be null; the reflected constructor is looked up once and cached
 * in constructorRef.
 */
package eu.obvano.data.model;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;

import eu.obvano.data.network.utils.ForceBoolean;

import java.io.IOException;
import java.lang.reflect.Constructor;
import java.util.Objects;

public final class ProfileJsonAdapter extends JsonAdapter<Profile> {

  public final JsonReader.Options options;

  @ForceBoolean
  private final JsonAdapter<Boolean> booleanAtForceBooleanAdapter;

  public final JsonAdapter<Long> longAdapter;

  public final JsonAdapter<String> nameAdapter;

  /**
   * Serves both image and profiles_pin, and neither is null-checked on read.
   */
  public final JsonAdapter<String> stringAdapter;

  /**
   * Volatile so a constructor stored by one thread is visible to others; if two threads race, both
   * do the lookup and each stores an equivalent constructor.
   */
  public volatile Constructor<Profile> constructorRef;

  public ProfileJsonAdapter(Moshi moshi) {
    this.options = JsonReader.Options.of("profiles_id", "image", "profiles_login_requires_pin", "profiles_name", "profiles_pin");

    JsonAdapter<Long> longAdapter = moshi.adapter(Long.TYPE, kotlin.collections.EmptySet.INSTANCE, "id");
    this.longAdapter = longAdapter;
    stringAdapter = moshi.adapter(String.class, kotlin.collections.EmptySet.INSTANCE, "image");
    booleanAtForceBooleanAdapter = moshi.adapter(Boolean.TYPE, Types.getFieldJsonQualifierAnnotations(ProfileJsonAdapter.class, "booleanAtForceBooleanAdapter"), "isPinRequired");
    nameAdapter = moshi.adapter(String.class, kotlin.collections.EmptySet.INSTANCE, "name");
  }

  @Override
  public Profile fromJson(JsonReader reader) throws IOException {
    try {
      kotlin.jvm.internal.Intrinsics.checkNotNullParameter(reader, "reader");
      Boolean pinRequiredValue = false;
      // Starts with all bits set, meaning every optional parameter takes its default; bit n
      // belongs to the nth constructor parameter (0 id, 1 image, 2 isPinRequired, 4 pin).
      int mask0 = -1;

      long id;
      String image;
      String name;
      String pin;
      reader.beginObject();
      // Placeholder false that is passed when the pin flag's bit stays set; the constructor then
      // substitutes its own default.
      boolean isPinRequired = (boolean)pinRequiredValue;
      Long idValue = null;
      image = null;
      name = null;
      pin = null;

      while (reader.hasNext()) {
        long maskBits;
        switch (reader.selectName(options)) {
          case -1:
            reader.skipName();
            reader.skipValue();
            // Required and unknown properties end with continue, which skips the mask update
            // below; optional ones end with break so their bit is cleared.
            continue;

          default:
            continue;

          case 0:
            idValue = longAdapter.fromJson(reader);
            if (idValue == null) {
              throw com.squareup.moshi.internal.Util.unexpectedNull("id", "profiles_id", reader);
            }
            continue;

          case 1:
            image = stringAdapter.fromJson(reader);
            // 4294967293L is 0xFFFFFFFD; cast to int it is -3, so the AND below clears only bit 1
            // (image).
            maskBits = 4294967293L;
            break;

          case 2:
            pinRequiredValue = booleanAtForceBooleanAdapter.fromJson(reader);
            if (pinRequiredValue == null) {
              throw com.squareup.moshi.internal.Util.unexpectedNull("isPinRequired", "profiles_login_requires_pin", reader);
            }

            isPinRequired = (boolean)pinRequiredValue;
            // Cast to int this is -5, clearing bit 2 for the pin flag.
            maskBits = 4294967291L;
            break;

          case 3:
            name = nameAdapter.fromJson(reader);
            if (name == null) {
              throw com.squareup.moshi.internal.Util.unexpectedNull("name", "profiles_name", reader);
            }
            continue;

          case 4:
            pin = stringAdapter.fromJson(reader);
            // Cast to int this is -17, clearing bit 4 for pin; bit 3 (name) is never cleared
            // because name is required and always passed.
            maskBits = 4294967279L;
            break;
        }
        // Clears the bit of a read optional property so its default is not applied.
        mask0 &= (int)maskBits;
      }

      reader.endObject();
      Constructor<Profile> localConstructor = constructorRef;
      if (localConstructor == null) {
        // The five properties in constructor order, then the int mask and Moshi's marker class,
        // matching Kotlin's synthetic default-argument constructor.
        localConstructor = Profile.class.getDeclaredConstructor(new Class[]{Long.TYPE, String.class, Boolean.TYPE, String.class, String.class, Integer.TYPE, com.squareup.moshi.internal.Util.DEFAULT_CONSTRUCTOR_MARKER});
        constructorRef = localConstructor;
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(localConstructor, "Profile::class.java.getD\u2026his.constructorRef = it }");
      }

      if (idValue == null) {
        throw com.squareup.moshi.internal.Util.missingProperty("id", "profiles_id", reader);
      }

      id = idValue.longValue();

      if (name == null) {
        throw com.squareup.moshi.internal.Util.missingProperty("name", "profiles_name", reader);
      }

      // For {"profiles_id":7,"profiles_name":"A","image":"x"}, mask0 ends as -1 & -3 = -3, so
      // image counts as read while the pin flag and pin fall back to defaults; the trailing null
      // fills the marker parameter.
      return localConstructor.newInstance(new Object[]{id, image, isPinRequired, name, pin, mask0, null});
    } catch (Throwable thrown) {
      // Everything caught, including the JsonDataException from missingProperty, is rethrown
      // unchanged; failures inside the Profile constructor arrive wrapped in
      // InvocationTargetException, as reflection delivers them.
      throw sneakyThrow(thrown);
    }
  }

  @Override
  public void toJson(JsonWriter writer, Profile value_) throws IOException {
    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(writer, "writer");
    Objects.requireNonNull(value_, "value was null! Wrap in .nullSafe() to write nullable values.");

    // Writes all five keys in a fixed order; how a null image or pin appears depends on
    // stringAdapter and the writer's null settings.
    writer.beginObject();
    writer.name("profiles_id");
    longAdapter.toJson(writer, value_.getId());
    writer.name("image");
    stringAdapter.toJson(writer, value_.getImage());
    writer.name("profiles_login_requires_pin");
    booleanAtForceBooleanAdapter.toJson(writer, value_.isPinRequired());
    writer.name("profiles_name");
    nameAdapter.toJson(writer, value_.getName());
    writer.name("profiles_pin");
    stringAdapter.toJson(writer, value_.getPin());
    writer.endObject();
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder(40);
    sb.append("GeneratedJsonAdapter(Profile)");
    return sb.toString();
  }

  // Rethrows checked reflection exceptions without declaring them.
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
