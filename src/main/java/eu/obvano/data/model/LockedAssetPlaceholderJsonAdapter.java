/*
 * Converts between JSON objects and LockedAssetPlaceholder using Moshi. The constructor builds the
 * key table once and resolves two adapters: one String adapter shared by the four text fields and
 * one ElementType adapter. fromJson matches each key against the table by position. toJson writes
 * the keys back in that same order. Only vendors_locked_item_type must be present and non-null.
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

public final class LockedAssetPlaceholderJsonAdapter extends JsonAdapter {
  public final JsonReader.Options options;

  public final JsonAdapter<String> stringAdapter;

  public final JsonAdapter<ElementType> typeAdapter;

  public LockedAssetPlaceholderJsonAdapter(Moshi moshi) {
    Intrinsics.checkNotNullParameter(moshi, "moshi");
    // Each name's position in this list is the index selectName returns in fromJson, so reordering
    // the list means renumbering the branches there.
    JsonReader.Options options = JsonReader.Options.of("vendors_locked_item_image",
        "vendors_locked_item_url_close", "vendors_locked_item_url",
        "vendors_locked_item_text", "vendors_locked_item_type");
    this.options = options;

    Class<String> clazz = String.class;
    EmptySet annotations = EmptySet.INSTANCE;
    // The third argument names the property for Moshi's error message if no adapter is found. The
    // resulting adapter is reused for image, closeUrl, openUrl and text.
    JsonAdapter<String> stringAdapter = moshi.adapter(clazz, annotations, "image");
    this.stringAdapter = stringAdapter;

    JsonAdapter<ElementType> typeAdapter = moshi.adapter(
        ElementType.class, annotations, "type");
    this.typeAdapter = typeAdapter;
  }

  @Override
  public Object fromJson(JsonReader reader) throws IOException {
    Intrinsics.checkNotNullParameter(reader, "reader");
    reader.beginObject();
    String str = null;
    String str2 = null;
    String str3 = null;
    String str4 = null;
    // Each local stays null until its key is seen. A repeated key overwrites the earlier value, so
    // the last occurrence wins.
    ElementType actionElementType = null;

    while (reader.hasNext()) {
      int selectName = reader.selectName(options);
      // selectName yields 0 to 4 for the known keys, in the order given to Options.of, and -1 for
      // any other key. For -1, both the name and the value are skipped, so extra fields do not
      // fail the parse.
      if (selectName != -1) {
        if (selectName != 0) {
          if (selectName != 1) {
            if (selectName != 2) {
              if (selectName != 3) {
                if (selectName == 4) {
                  actionElementType = typeAdapter.fromJson(reader);
                  // A JSON null for the type is rejected at once, whereas a null for any string
                  // key just leaves that field null.
                  if (actionElementType == null) {
                    throw Util.unexpectedNull("type", "vendors_locked_item_type", reader);
                  }
                }
              } else {
                str4 = stringAdapter.fromJson(reader);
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
    // Only the type is checked after the object closes. An empty object {} throws missingProperty,
    // while an object holding just vendors_locked_item_type yields four null strings.
    if (actionElementType != null) {
      return new LockedAssetPlaceholder(str, str2, str3, str4,
          actionElementType);
    } else {
      throw Util.missingProperty("type", "vendors_locked_item_type", reader);
    }
  }

  @Override
  public void toJson(
      JsonWriter writer,
      Object value
  ) throws IOException {
    // The cast runs first, so a value of another class throws ClassCastException. A null value
    // gets through the cast and is stopped by requireNonNull.
    LockedAssetPlaceholder lockedAssetPlaceholder =
        (LockedAssetPlaceholder) value;
    Intrinsics.checkNotNullParameter(writer, "writer");
    Objects.requireNonNull(lockedAssetPlaceholder, "value was null! Wrap in .nullSafe() to write nullable values.");
    writer.beginObject();
    writer.name("vendors_locked_item_image");
    stringAdapter.toJson(writer, lockedAssetPlaceholder.image);
    writer.name("vendors_locked_item_url_close");
    stringAdapter.toJson(writer, lockedAssetPlaceholder.closeUrl);
    writer.name("vendors_locked_item_url");
    stringAdapter.toJson(writer, lockedAssetPlaceholder.openUrl);
    writer.name("vendors_locked_item_text");
    stringAdapter.toJson(writer, lockedAssetPlaceholder.text);
    writer.name("vendors_locked_item_type");
    typeAdapter.toJson(writer, lockedAssetPlaceholder.type);
    writer.endObject();
  }

  @Override
  public String toString() {
    // The capacity is only a starting size; the result is always
    // "GeneratedJsonAdapter(LockedAssetPlaceholder)".
    StringBuilder sb = new StringBuilder(51);
    sb.append("GeneratedJsonAdapter(");
    sb.append("LockedAssetPlaceholder");
    sb.append(')');
    String toString = sb.toString();
    Intrinsics.checkNotNullExpressionValue(toString, "StringBuilder(capacity).…builderAction).toString()");
    return toString;
  }
}
