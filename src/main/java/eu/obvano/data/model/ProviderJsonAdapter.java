/*
 * Reads and writes a Provider as a JSON object with eight keys: color, image,
 * loginImageCenterCrop, name, mw, portal, api and vendor. Several keys differ from the properties
 * they fill; for instance "api" feeds smsUrl and "mw" feeds mwUrl. Parsing marks which of the four
 * optional properties it read in an int mask and hands that mask to Provider's default-argument
 * constructor through reflection, which supplies defaults for any left unread. The mw, portal, api
 * and vendor keys are required, and color passes through a @ColorHex-qualified Integer adapter and
 * may be null.
 */
package eu.obvano.data.model;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;

import eu.obvano.data.network.utils.ColorHex;

import java.io.IOException;
import java.lang.reflect.Constructor;
import java.util.Objects;

public final class ProviderJsonAdapter extends JsonAdapter<Provider> {

  public final JsonReader.Options options;

  public final JsonAdapter<String> stringAdapter;

  /**
   * A JSON null for loginImageCenterCrop is reported by the null check in fromJson as
   * unexpectedNull.
   */
  public final JsonAdapter<Boolean> booleanAdapter;

  /**
   * Used for both mw and api, just as longAdapter serves both portal and vendor.
   */
  public final JsonAdapter<String> urlAdapter;

  public final JsonAdapter<Long> longAdapter;

  /**
   * Its qualifier is read back from this annotation by field name in the constructor, so the field
   * name and that string literal must stay in step.
   */
  @ColorHex
  private final JsonAdapter<Integer> nullableIntAtColorHexAdapter;

  public volatile Constructor<Provider> constructorRef;

  public ProviderJsonAdapter(Moshi moshi) {
    this.options = JsonReader.Options.of("color", "image", "loginImageCenterCrop", "name", "mw", "portal", "api", "vendor");

    JsonAdapter<Integer> nullableIntAtColorHexAdapter = moshi.adapter(Integer.class, Types.getFieldJsonQualifierAnnotations(ProviderJsonAdapter.class, "nullableIntAtColorHexAdapter"), "color");
    this.nullableIntAtColorHexAdapter = nullableIntAtColorHexAdapter;
    stringAdapter = moshi.adapter(String.class, kotlin.collections.EmptySet.INSTANCE, "image");
    booleanAdapter = moshi.adapter(Boolean.TYPE, kotlin.collections.EmptySet.INSTANCE, "isLoginImageCenterCropped");
    urlAdapter = moshi.adapter(String.class, kotlin.collections.EmptySet.INSTANCE, "mwUrl");
    longAdapter = moshi.adapter(Long.TYPE, kotlin.collections.EmptySet.INSTANCE, "portalId");
  }

  @Override
  public Provider fromJson(JsonReader reader) throws IOException {
    try {
      kotlin.jvm.internal.Intrinsics.checkNotNullParameter(reader, "reader");
      Boolean centerCropValue = false;
      // All bits set means every optional parameter takes its default; bits 0 to 3 belong to
      // color, image, the center-crop flag and name.
      int mask0 = -1;

      long portalId;
      long vendorId;
      String mwUrl;
      String name;
      String smsUrl;
      reader.beginObject();
      // Placeholder false that is passed when bit 2 stays set; the constructor then uses its own
      // default.
      boolean loginImageCenterCropped = (boolean)centerCropValue;
      Long vendorIdValue = null;
      Long portalIdValue = null;
      mwUrl = null;
      name = null;
      smsUrl = null;
      Integer color = null;
      String image = null;

      while (reader.hasNext()) {
        long maskBits;
        switch (reader.selectName(options)) {
          case -1:
            reader.skipName();
            reader.skipValue();
            continue;

          default:
            continue;

          case 0:
            color = nullableIntAtColorHexAdapter.fromJson(reader);
            // 4294967294L cast to int is -2, clearing bit 0; an explicit JSON null for color
            // therefore counts as read and is passed as null instead of being replaced by the
            // default.
            maskBits = 4294967294L;
            break;

          case 1:
            image = stringAdapter.fromJson(reader);
            // Cast to int this is -3, clearing bit 1, so a JSON null image is likewise passed
            // through as null.
            maskBits = 4294967293L;
            break;

          case 2:
            centerCropValue = booleanAdapter.fromJson(reader);
            if (centerCropValue == null) {
              throw com.squareup.moshi.internal.Util.unexpectedNull("isLoginImageCenterCropped", "loginImageCenterCrop", reader);
            }

            loginImageCenterCropped = (boolean)centerCropValue;
            // Cast to int this is -5, clearing bit 2 for the center-crop flag.
            maskBits = 4294967291L;
            break;

          case 3:
            name = stringAdapter.fromJson(reader);
            // Clears bit 3 here, and the compound assignment narrows 4294967287L to -9; continue
            // then skips the shared update, and a null name is accepted.
            mask0 &= 4294967287L;
            continue;

          case 4:
            mwUrl = urlAdapter.fromJson(reader);
            if (mwUrl == null) {
              throw com.squareup.moshi.internal.Util.unexpectedNull("mwUrl", "mw", reader);
            }
            // Required properties are not masked: they always go to the constructor and are
            // checked for presence after the loop.
            continue;

          case 5:
            portalIdValue = longAdapter.fromJson(reader);
            if (portalIdValue == null) {
              throw com.squareup.moshi.internal.Util.unexpectedNull("portalId", "portal", reader);
            }
            continue;

          case 6:
            smsUrl = urlAdapter.fromJson(reader);
            if (smsUrl == null) {
              throw com.squareup.moshi.internal.Util.unexpectedNull("smsUrl", "api", reader);
            }
            continue;

          case 7:
            vendorIdValue = longAdapter.fromJson(reader);
            if (vendorIdValue == null) {
              throw com.squareup.moshi.internal.Util.unexpectedNull("vendorId", "vendor", reader);
            }
            continue;
        }
        // Clears the bit of a read optional property so its default is not applied.
        mask0 &= (int)maskBits;
      }

      reader.endObject();
      Constructor<Provider> localConstructor = constructorRef;
      if (localConstructor == null) {
        // The eight properties in constructor order, then the int mask and Moshi's marker class,
        // matching Kotlin's synthetic default-argument constructor.
        localConstructor = Provider.class.getDeclaredConstructor(new Class[]{Integer.class, String.class, Boolean.TYPE, String.class, String.class, Long.TYPE, String.class, Long.TYPE, Integer.TYPE, com.squareup.moshi.internal.Util.DEFAULT_CONSTRUCTOR_MARKER});
        constructorRef = localConstructor;
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(localConstructor, "Provider::class.java.get\u2026tructorRef =\n        it }");
      }

      // Presence is checked in the order mw, portal, api, vendor, so that is the order in which a
      // missing key is reported.
      if (mwUrl == null) {
        throw com.squareup.moshi.internal.Util.missingProperty("mwUrl", "mw", reader);
      }

      if (portalIdValue == null) {
        throw com.squareup.moshi.internal.Util.missingProperty("portalId", "portal", reader);
      }

      portalId = portalIdValue.longValue();

      if (smsUrl == null) {
        throw com.squareup.moshi.internal.Util.missingProperty("smsUrl", "api", reader);
      }

      if (vendorIdValue == null) {
        throw com.squareup.moshi.internal.Util.missingProperty("vendorId", "vendor", reader);
      }

      vendorId = vendorIdValue.longValue();
      // For {"mw":"a","portal":1,"api":"b","vendor":2,"name":"n"}, mask0 ends as -1 & -9 = -9, so
      // color, image and the crop flag take Provider's defaults while name uses the read value.
      return localConstructor.newInstance(new Object[]{color, image, loginImageCenterCropped, name, mwUrl, portalId, smsUrl, vendorId, mask0, null});
    } catch (Throwable thrown) {
      // Everything caught, including missingProperty errors, is rethrown unchanged; failures
      // inside the Provider constructor arrive wrapped in InvocationTargetException.
      throw sneakyThrow(thrown);
    }
  }

  @Override
  public void toJson(JsonWriter writer, Provider value_) throws IOException {
    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(writer, "writer");
    Objects.requireNonNull(value_, "value was null! Wrap in .nullSafe() to write nullable values.");

    // Writes all eight keys in the same order as options, using the JSON names, so smsUrl goes out
    // under "api" and the output can be read back by fromJson.
    writer.beginObject();
    writer.name("color");
    nullableIntAtColorHexAdapter.toJson(writer, value_.getColor());
    writer.name("image");
    stringAdapter.toJson(writer, value_.getImage());
    writer.name("loginImageCenterCrop");
    booleanAdapter.toJson(writer, value_.isLoginImageCenterCropped());
    writer.name("name");
    stringAdapter.toJson(writer, value_.getName());
    writer.name("mw");
    urlAdapter.toJson(writer, value_.getMwUrl());
    writer.name("portal");
    longAdapter.toJson(writer, value_.getPortalId());
    writer.name("api");
    urlAdapter.toJson(writer, value_.getSmsUrl());
    writer.name("vendor");
    longAdapter.toJson(writer, value_.getVendorId());
    writer.endObject();
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder(42);
    sb.append("GeneratedJsonAdapter(Provider)");
    return sb.toString();
  }

  // Rethrows checked reflection exceptions without declaring them.
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
