/*
 * Converts Edge to and from JSON objects with the keys edges_id, edges_speed_check_url and
 * edges_url. fromJson reads the keys in any order and skips unknown ones. It then requires id and
 * url, while speedCheckUrl may be absent or null. toJson writes all three keys in a fixed order,
 * and each field has its own adapter, fetched from Moshi in the constructor.
 */
package eu.obvano.data.model;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import com.squareup.moshi.internal.Util;
import kotlin.jvm.internal.Intrinsics;

import java.io.IOException;
import java.util.Objects;

import kotlin.collections.EmptySet;

public final class EdgeJsonAdapter extends JsonAdapter<Edge> {
    public final JsonAdapter<Long> idAdapter;
    public final JsonReader.Options options;
    public final JsonAdapter<String> speedCheckUrlAdapter;
    public final JsonAdapter<String> urlAdapter;

    public EdgeJsonAdapter(Moshi moshi) {
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        this.options = JsonReader.Options.of("edges_id", "edges_speed_check_url", "edges_url");
        // Fetched for primitive long; the parsed value is later unboxed into Edge's long id.
        this.idAdapter = moshi.adapter(Long.TYPE, EmptySet.INSTANCE, "id");
        this.speedCheckUrlAdapter = moshi.adapter(String.class, EmptySet.INSTANCE, "speedCheckUrl");
        this.urlAdapter = moshi.adapter(String.class, EmptySet.INSTANCE, "url");
    }

    @Override // com.squareup.moshi.JsonAdapter
    public Edge fromJson(JsonReader reader) throws IOException {
        Intrinsics.checkNotNullParameter(reader, "reader");
        reader.beginObject();
        Long id = null;
        String speedCheckUrl = null;
        String url = null;
        while (reader.hasNext()) {
            int index = reader.selectName(this.options);
            if (index != -1) {
                if (index == 0) {
                    // A JSON null for edges_id is reported at once by unexpectedNull; an absent
                    // key is reported only after the object ends, by missingProperty.
                    Long parsedId = this.idAdapter.fromJson(reader);
                    if (parsedId == null) {
                        throw Util.unexpectedNull("id", "edges_id", reader);
                    }
                    id = Long.valueOf(parsedId.longValue());
                } else if (index == 1) {
                    // No null check: speedCheckUrl stays null when the value is null or the key is
                    // absent.
                    speedCheckUrl = this.speedCheckUrlAdapter.fromJson(reader);
                } else if (index == 2) {
                    url = this.urlAdapter.fromJson(reader);
                    if (url == null) {
                        throw Util.unexpectedNull("url", "edges_url", reader);
                    }
                }
            } else {
                reader.skipName();
                reader.skipValue();
            }
        }
        reader.endObject();
        // id is checked before url, so an object missing both reports only id.
        if (id == null) {
            throw Util.missingProperty("id", "edges_id", reader);
        } else if (url != null) {
            // url is known non-null here, so Edge's own null check on url cannot fail on this
            // path.
            return new Edge(id.longValue(), speedCheckUrl, url);
        } else {
            throw Util.missingProperty("url", "edges_url", reader);
        }
    }

    @Override // com.squareup.moshi.JsonAdapter
    public void toJson(JsonWriter writer, Edge value) throws IOException {
        Edge edge = value;
        Intrinsics.checkNotNullParameter(writer, "writer");
        Objects.requireNonNull(edge, "value was null! Wrap in .nullSafe() to write nullable values.");
        writer.beginObject();
        writer.name("edges_id");
        // The primitive id is boxed so it can go through the Long adapter.
        this.idAdapter.toJson(writer, Long.valueOf(edge.id));
        writer.name("edges_speed_check_url");
        this.speedCheckUrlAdapter.toJson(writer, edge.speedCheckUrl);
        writer.name("edges_url");
        this.urlAdapter.toJson(writer, edge.url);
        writer.endObject();
    }

    @Override
    public String toString() {
        // Capacity hint; yields GeneratedJsonAdapter(Edge).
        StringBuilder sb = new StringBuilder(32);
        sb.append("GeneratedJsonAdapter(");
        sb.append("Edge");
        sb.append(')');
        String result = sb.toString();
        Intrinsics.checkNotNullExpressionValue(result, "StringBuilder(capacity).…builderAction).toString()");
        return result;
    }
}
