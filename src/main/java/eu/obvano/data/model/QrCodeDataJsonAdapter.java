/*
 * Converts a QrCodeData to and from a JSON object with the single key login_qr_token. Reading
 * skips every other key, rejects a null token with unexpectedNull and an absent one with
 * missingProperty. It then calls the public constructor directly, since there are no optional
 * properties to default.
 */
package eu.obvano.data.model;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import java.io.IOException;
import java.util.Objects;

public final class QrCodeDataJsonAdapter extends JsonAdapter<QrCodeData> {

  public final JsonReader.Options options;

  public final JsonAdapter<String> stringAdapter;

  public QrCodeDataJsonAdapter(Moshi moshi) {
    this.options = JsonReader.Options.of("login_qr_token");

    JsonAdapter<String> stringAdapter = moshi.adapter(String.class, kotlin.collections.EmptySet.INSTANCE, "token");
    this.stringAdapter = stringAdapter;
  }

  @Override
  public QrCodeData fromJson(JsonReader reader) throws IOException {
    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(reader, "reader");
    String token;
    reader.beginObject();
    token = null;

    // A repeated login_qr_token key overwrites the earlier token.
    while (reader.hasNext()) {
      switch (reader.selectName(options)) {
        case -1:
          reader.skipName();
          reader.skipValue();
          break;

        default:
          break;

        case 0:
          token = stringAdapter.fromJson(reader);
          if (token == null) {
            throw com.squareup.moshi.internal.Util.unexpectedNull("token", "login_qr_token", reader);
          }
          break;
      }
    }

    reader.endObject();

    // After the loop a null token can only mean the key never appeared, because a JSON null
    // already threw inside the loop.
    if (token == null) {
      throw com.squareup.moshi.internal.Util.missingProperty("token", "login_qr_token", reader);
    }

    return new QrCodeData(token);
  }

  @Override
  public void toJson(JsonWriter writer, QrCodeData value_) throws IOException {
    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(writer, "writer");
    Objects.requireNonNull(value_, "value was null! Wrap in .nullSafe() to write nullable values.");

    writer.beginObject();
    writer.name("login_qr_token");
    // Writes under the same key that options matches on read, so the output can be parsed back by
    // fromJson.
    stringAdapter.toJson(writer, value_.token);
    writer.endObject();
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder(43);
    sb.append("GeneratedJsonAdapter(QrCodeData)");
    return sb.toString();
  }
}
