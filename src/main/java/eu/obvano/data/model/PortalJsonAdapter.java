/*
 * Converts Portal to and from a JSON object using Moshi. One String adapter is shared by the four
 * URL keys, and a PortalSections adapter handles the nested object. fromJson collects values by
 * key index and constructs a Portal only once the object is closed. toJson writes all five keys in
 * the same order as the options table. Only motv_portals_sections is required.
 */
package eu.obvano.data.model;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import kotlin.jvm.internal.Intrinsics;
import com.squareup.moshi.internal.Util;
import kotlin.collections.EmptySet;

import java.io.IOException;
import java.util.Objects;

public final class PortalJsonAdapter extends JsonAdapter {
  public final JsonReader.Options options;

  public final JsonAdapter<String> stringAdapter;

  public final JsonAdapter<PortalSections> sectionsAdapter;

  public PortalJsonAdapter(Moshi moshi) {
    Intrinsics.checkNotNullParameter(moshi, "moshi");
    // The indexes are 0 live URL, 1 homepage URL, 2 recordings URL, 3 sections and 4 vod URL. Both
    // the branches in fromJson and its constructor call rely on this order.
    JsonReader.Options options = JsonReader.Options.of("motv_portals_section_live_url",
        "motv_portals_section_homepage_url",
        "motv_portals_section_recordings_url",
        "motv_portals_sections", "motv_portals_section_vod_url");
    this.options = options;

    Class<String> clazz = String.class;
    EmptySet annotations = EmptySet.INSTANCE;
    JsonAdapter<String> stringAdapter = moshi.adapter(clazz, annotations, "channelsSectionUrl");
    this.stringAdapter = stringAdapter;

    // The nested object is delegated to whatever adapter Moshi supplies for PortalSections, so
    // that adapter's rules decide how the section flags are read.
    JsonAdapter<PortalSections> sectionsAdapter = moshi.adapter(
        PortalSections.class, annotations, "sections");
    this.sectionsAdapter = sectionsAdapter;
  }

  @Override
  public Object fromJson(JsonReader reader) throws IOException {
    Intrinsics.checkNotNullParameter(reader, "reader");
    reader.beginObject();
    String str = null;
    String str2 = null;
    String str3 = null;
    PortalSections sectionsList = null;
    String str4 = null;

    while (reader.hasNext()) {
      int selectName = reader.selectName(options);
      // Unknown keys (-1) are skipped along with their values. A JSON null for sections is
      // rejected at once, whereas a null URL simply stays null.
      if (selectName != -1) {
        if (selectName != 0) {
          if (selectName != 1) {
            if (selectName != 2) {
              if (selectName != 3) {
                if (selectName == 4) {
                  str4 = stringAdapter.fromJson(reader);
                }
              } else if ((sectionsList = sectionsAdapter.fromJson(reader))
                  == null) {
                throw Util.unexpectedNull("sections", "motv_portals_sections",
                    reader);
              }
            } else {
              str3 = stringAdapter.fromJson(reader);
            }
          } else {
            str2 = stringAdapter.fromJson(reader);
          }
        } else {
          str = stringAdapter.fromJson(reader);
        }
      } else {
        reader.skipName();
        reader.skipValue();
      }
    }
    reader.endObject();
    // The check runs after endObject, so keys may arrive in any order. The locals go into the
    // constructor as live, homepage, recordings, sections, vod. An object holding only
    // motv_portals_sections yields a Portal with four null URLs.
    if (sectionsList != null) {
      return new Portal(str, str2, str3, sectionsList, str4);
    } else {
      throw Util.missingProperty("sections", "motv_portals_sections", reader);
    }
  }

  @Override
  public void toJson(
      JsonWriter writer,
      Object value
  ) throws IOException {
    // A null value gets through the cast and fails in requireNonNull; a value of another class
    // throws ClassCastException here.
    Portal portal = (Portal) value;
    Intrinsics.checkNotNullParameter(writer, "writer");
    Objects.requireNonNull(portal, "value was null! Wrap in .nullSafe() to write nullable values.");
    writer.beginObject();
    writer.name("motv_portals_section_live_url");
    stringAdapter.toJson(writer, portal.channelsSectionUrl);
    writer.name("motv_portals_section_homepage_url");
    stringAdapter.toJson(writer, portal.homepageSectionUrl);
    writer.name("motv_portals_section_recordings_url");
    stringAdapter.toJson(writer, portal.recordingsSectionUrl);
    writer.name("motv_portals_sections");
    sectionsAdapter.toJson(writer, portal.sections);
    writer.name("motv_portals_section_vod_url");
    stringAdapter.toJson(writer, portal.vodSectionUrl);
    writer.endObject();
  }

  @Override
  public String toString() {
    // The capacity is only a starting size; the result is always "GeneratedJsonAdapter(Portal)".
    StringBuilder sb = new StringBuilder(31);
    sb.append("GeneratedJsonAdapter(");
    sb.append("Portal");
    sb.append(')');
    String toString = sb.toString();
    Intrinsics.checkNotNullExpressionValue(toString, "StringBuilder(capacity).…builderAction).toString()");
    return toString;
  }
}
