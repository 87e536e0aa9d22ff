/*
 * Maps MyListItem to and from a JSON object with the keys id and type using Moshi. A long adapter
 * and a RecommendationType adapter are resolved once in the constructor. Both keys are required
 * and must be non-null; unknown keys are skipped.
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

public final class MyListItemJsonAdapter extends JsonAdapter {
  public final JsonReader.Options options;

  public final JsonAdapter<Long> longAdapter;

  public final JsonAdapter<RecommendationType> recommendationTypeAdapter;

  public MyListItemJsonAdapter(Moshi moshi) {
    Intrinsics.checkNotNullParameter(moshi, "moshi");
    // The JSON keys match the property names, which is why the error calls below pass the same
    // string twice.
    JsonReader.Options options = JsonReader.Options.of("id", "type");
    this.options = options;

    Class<Long> clazz = long.class;
    JsonAdapter<Long> longAdapter = moshi.adapter(clazz, EmptySet.INSTANCE, "id");
    this.longAdapter = longAdapter;

    JsonAdapter<RecommendationType> recommendationTypeAdapter = moshi.adapter(
        RecommendationType.class, EmptySet.INSTANCE, "type");
    this.recommendationTypeAdapter = recommendationTypeAdapter;
  }

  @Override
  public Object fromJson(JsonReader reader) throws IOException {
    Intrinsics.checkNotNullParameter(reader, "reader");
    reader.beginObject();
    Long l = null;
    RecommendationType recommendationType = null;

    while (reader.hasNext()) {
      // 0 means id, 1 means type and -1 means any other key. The value is read and null-checked in
      // the same condition, so a JSON null for either key throws straight away.
      int selectName = reader.selectName(options);
      if (selectName != -1) {
        if (selectName != 0) {
          if (selectName == 1 && (recommendationType = recommendationTypeAdapter.fromJson(reader)) == null) {
            throw Util.unexpectedNull("type", "type", reader);
          }
        } else if ((l = longAdapter.fromJson(reader)) == null) {
          throw Util.unexpectedNull("id", "id", reader);
        }
      } else {
        reader.skipName();
        reader.skipValue();
      }
    }
    reader.endObject();
    // When both keys are missing, the error names id, because id is checked before type. With a
    // duplicate key, the last value read is the one kept.
    if (l != null) {
      long longValue = l;
      if (recommendationType != null) {
        return new MyListItem(longValue, recommendationType);
      } else {
        throw Util.missingProperty("type", "type", reader);
      }
    } else {
      throw Util.missingProperty("id", "id", reader);
    }
  }

  @Override
  public void toJson(
      JsonWriter writer,
      Object value
  ) throws IOException {
    // A null value gets through the cast and is then stopped by requireNonNull, whose message
    // points to nullSafe().
    MyListItem myListItem = (MyListItem) value;
    Intrinsics.checkNotNullParameter(writer, "writer");
    Objects.requireNonNull(myListItem, "value was null! Wrap in .nullSafe() to write nullable values.");
    writer.beginObject();
    writer.name("id");
    longAdapter.toJson(writer, Long.valueOf(myListItem.id));
    writer.name("type");
    recommendationTypeAdapter.toJson(writer, myListItem.type);
    writer.endObject();
  }

  @Override
  public String toString() {
    // The capacity is only a starting size; the result is always
    // "GeneratedJsonAdapter(MyListItem)".
    StringBuilder sb = new StringBuilder(33);
    sb.append("GeneratedJsonAdapter(");
    sb.append("MyListItem");
    sb.append(')');
    String toString = sb.toString();
    Intrinsics.checkNotNullExpressionValue(toString, "StringBuilder(capacity).…builderAction).toString()");
    return toString;
  }
}
