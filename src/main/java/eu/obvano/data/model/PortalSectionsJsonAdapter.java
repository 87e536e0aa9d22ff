/*
 * Converts between a JSON object of six boolean section flags and a PortalSections value, in both
 * directions. One qualified boolean adapter, obtained in the constructor, reads and writes every
 * flag, so a change to how @ForceBoolean values are parsed affects all six properties at once.
 * Reading collects each flag into a nullable holder while scanning the object, then checks that
 * all six were present before building the result. Writing emits the properties in the order apps,
 * homepage, live, radio, recordings, vod.
 */
package eu.obvano.data.model;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;

import eu.obvano.data.network.utils.ForceBoolean;

import java.io.IOException;
import java.util.Objects;

import app.model2.JsonBooleanWriter;

public final class PortalSectionsJsonAdapter extends JsonAdapter<PortalSections> {

  /**
   * Name table matched by selectName in fromJson; the position of each name is the case number in
   * its switch, so reordering these strings means renumbering the cases.
   */
  public final JsonReader.Options options;

  @ForceBoolean
  private final JsonAdapter<Boolean> booleanAtForceBooleanAdapter;

  public PortalSectionsJsonAdapter(Moshi moshi) {
    this.options = JsonReader.Options.of("apps", "homepage", "live", "radio", "recordings", "vod");

    // getFieldJsonQualifierAnnotations finds the field by the string literal, so renaming the
    // field without the literal breaks construction; "hasApps" is the property name Moshi reports
    // if the lookup fails.
    JsonAdapter<Boolean> booleanAtForceBooleanAdapter = moshi.adapter(Boolean.TYPE, Types.getFieldJsonQualifierAnnotations(PortalSectionsJsonAdapter.class,  "booleanAtForceBooleanAdapter"), "hasApps");
    this.booleanAtForceBooleanAdapter = booleanAtForceBooleanAdapter;
  }

  @Override
  public PortalSections fromJson(JsonReader reader) throws IOException {
    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(reader, "reader");

    // The primitive results are filled only after the loop, once each holder below has been
    // checked for null.
    boolean hasApps;
    Boolean appsValue = null;
    boolean hasHomepage;
    Boolean homepageValue = null;
    boolean hasLive;
    Boolean liveValue = null;
    boolean hasRadios;
    Boolean radioValue = null;
    boolean hasRecordings;
    Boolean recordingsValue = null;
    boolean hasVods;
    Boolean vodValue = null;

    // Holders stay null until their name is seen, which is how an absent key is told apart from a
    // false value.
    reader.beginObject();
    while (reader.hasNext()) {
      switch (reader.selectName(options)) {
        // Unknown names are skipped together with their values, so extra keys in the response do
        // not fail parsing.
        case -1:
          reader.skipName();
          reader.skipValue();
          break;

        case 0:
          // A JSON null is rejected here with unexpectedNull, a different error from the
          // missingProperty raised after the loop when the key never appears; a repeated key
          // overwrites the earlier value.
          appsValue = booleanAtForceBooleanAdapter.fromJson(reader);
          if (appsValue == null) {
            throw com.squareup.moshi.internal.Util.unexpectedNull("hasApps", "apps", reader);
          }
          break;

        case 1:
          homepageValue = booleanAtForceBooleanAdapter.fromJson(reader);
          if (homepageValue == null) {
            throw com.squareup.moshi.internal.Util.unexpectedNull("hasHomepage", "homepage", reader);
          }
          break;

        case 2:
          liveValue = booleanAtForceBooleanAdapter.fromJson(reader);
          if (liveValue == null) {
            throw com.squareup.moshi.internal.Util.unexpectedNull("hasLive", "live", reader);
          }
          break;

        case 3:
          radioValue = booleanAtForceBooleanAdapter.fromJson(reader);
          if (radioValue == null) {
            throw com.squareup.moshi.internal.Util.unexpectedNull("hasRadios", "radio", reader);
          }
          break;

        case 4:
          recordingsValue = booleanAtForceBooleanAdapter.fromJson(reader);
          if (recordingsValue == null) {
            throw com.squareup.moshi.internal.Util.unexpectedNull("hasRecordings", "recordings", reader);
          }
          break;

        case 5:
          vodValue = booleanAtForceBooleanAdapter.fromJson(reader);
          if (vodValue == null) {
            throw com.squareup.moshi.internal.Util.unexpectedNull("hasVods", "vod", reader);
          }
          break;

        default:
          break;
      }
    }
    reader.endObject();

    // Checks run in the order apps, homepage, live, radio, recordings, vod, so when several keys
    // are absent the error names the first of them in that order.
    if (appsValue == null) {
      throw com.squareup.moshi.internal.Util.missingProperty("hasApps", "apps", reader);
    }

    hasApps = (boolean)appsValue;

    if (homepageValue == null) {
      throw com.squareup.moshi.internal.Util.missingProperty("hasHomepage", "homepage", reader);
    }

    hasHomepage = (boolean)homepageValue;

    if (liveValue == null) {
      throw com.squareup.moshi.internal.Util.missingProperty("hasLive", "live", reader);
    }

    hasLive = (boolean)liveValue;

    if (radioValue == null) {
      throw com.squareup.moshi.internal.Util.missingProperty("hasRadios", "radio", reader);
    }

    hasRadios = (boolean)radioValue;

    if (recordingsValue == null) {
      throw com.squareup.moshi.internal.Util.missingProperty("hasRecordings", "recordings", reader);
    }

    hasRecordings = (boolean)recordingsValue;

    if (vodValue == null) {
      throw com.squareup.moshi.internal.Util.missingProperty("hasVods", "vod", reader);
    }

    hasVods = (boolean)vodValue;

    return new PortalSections(hasApps, hasHomepage, hasLive, hasRadios, hasRecordings, hasVods);
  }

  @Override
  public void toJson(JsonWriter writer, PortalSections value_) throws IOException {
    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(writer, "writer");
    Objects.requireNonNull(value_, "value was null! Wrap in .nullSafe() to write nullable values.");

    writer.beginObject();
    // "apps" must be named before the first writeBoolean call, and the vod value at the end is
    // written with the adapter directly because no name follows it.
    writer.name("apps");
    // Each call writes the given value, then the name of the next property.
    JsonBooleanWriter.writeBoolean(value_.hasApps, booleanAtForceBooleanAdapter, writer, "homepage");
    JsonBooleanWriter.writeBoolean(value_.hasHomepage, booleanAtForceBooleanAdapter, writer, "live");
    JsonBooleanWriter.writeBoolean(value_.hasLive, booleanAtForceBooleanAdapter, writer, "radio");
    JsonBooleanWriter.writeBoolean(value_.hasRadios, booleanAtForceBooleanAdapter, writer, "recordings");
    JsonBooleanWriter.writeBoolean(value_.hasRecordings, booleanAtForceBooleanAdapter, writer, "vod");
    booleanAtForceBooleanAdapter.toJson(writer, value_.hasVods);
    writer.endObject();
  }

  @Override
  public String toString() {
    // The 36-character label fits in the 44-character initial capacity, so the builder never has
    // to grow.
    StringBuilder sb = new StringBuilder(44);
    sb.append("GeneratedJsonAdapter(PortalSections)");
    return sb.toString();
  }
}
