/*
 * Reads and writes LoginResponse as a JSON object with the keys customers_id and customers_token
 * using Moshi. The constructor resolves a long adapter and a String adapter once. fromJson fills
 * boxed locals key by key and builds the object only after both values are seen. toJson writes
 * both keys in a fixed order.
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

public final class LoginResponseJsonAdapter extends JsonAdapter {
  public final JsonReader.Options options;

  public final JsonAdapter<Long> longAdapter;

  public final JsonAdapter<String> stringAdapter;

  public LoginResponseJsonAdapter(Moshi moshi) {
    Intrinsics.checkNotNullParameter(moshi, "moshi");
    // Index 0 is customers_id and index 1 is customers_token; the branches in fromJson depend on
    // this order.
    JsonReader.Options options = JsonReader.Options.of("customers_id", "customers_token");
    this.options = options;

    Class<Long> clazz = long.class;
    JsonAdapter<Long> longAdapter = moshi.adapter(clazz, EmptySet.INSTANCE, "customerId");
    this.longAdapter = longAdapter;

    JsonAdapter<String> stringAdapter = moshi.adapter(
        String.class, EmptySet.INSTANCE, "token");
    this.stringAdapter = stringAdapter;
  }

  @Override
  public Object fromJson(JsonReader reader) throws IOException {
    Intrinsics.checkNotNullParameter(reader, "reader");
    reader.beginObject();
    Long l = null;
    String str = null;

    while (reader.hasNext()) {
      // Each known key's value is read and null-checked in a single condition, because the
      // assignment sits inside the test. A null for either key throws unexpectedNull. An unknown
      // key (-1) has its name and value skipped.
      int selectName = reader.selectName(options);
      if (selectName != -1) {
        if (selectName != 0) {
          if (selectName == 1 && (str = stringAdapter.fromJson(reader)) == null) {
            throw Util.unexpectedNull("token", "customers_token", reader);
          }
        } else if ((l = longAdapter.fromJson(reader)) == null) {
          throw Util.unexpectedNull("customerId", "customers_id", reader);
        }
      } else {
        reader.skipName();
        reader.skipValue();
      }
    }
    reader.endObject();
    // Missing keys are reported in a fixed order: l is checked before str, so when both are absent
    // the error names customerId.
    if (l != null) {
      long longValue = l;
      if (str != null) {
        return new LoginResponse(longValue, str);
      } else {
        throw Util.missingProperty("token", "customers_token", reader);
      }
    } else {
      throw Util.missingProperty("customerId", "customers_id", reader);
    }
  }

  @Override
  public void toJson(
      JsonWriter writer,
      Object value
  ) throws IOException {
    LoginResponse loginResponse = (LoginResponse) value;
    Intrinsics.checkNotNullParameter(writer, "writer");
    Objects.requireNonNull(loginResponse, "value was null! Wrap in .nullSafe() to write nullable values.");
    writer.beginObject();
    writer.name("customers_id");
    // The primitive id is boxed so it can pass through the Long adapter.
    longAdapter.toJson(writer, Long.valueOf(loginResponse.customerId));
    writer.name("customers_token");
    stringAdapter.toJson(writer, loginResponse.token);
    writer.endObject();
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder(38);
    sb.append("GeneratedJsonAdapter(");
    sb.append("LoginResponse");
    sb.append(')');
    String toString = sb.toString();
    Intrinsics.checkNotNullExpressionValue(toString, "StringBuilder(capacity).…builderAction).toString()");
    return toString;
  }
}
