/*
 * Converts a RecommendationRow, which holds a list of Recommendation, between JSON and object form
 * with Moshi. An Options table of five names drives fromJson, which collects values and a bitmask
 * of the properties it read. These feed a cached reflective constructor. toJson writes the names
 * back in table order. Only id is required; data, focus, title and type fall back to defaults when
 * absent.
 */
package eu.obvano.data.model;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;

import kotlin.collections.EmptySet;
import kotlin.jvm.internal.Intrinsics;
import com.squareup.moshi.internal.Util;
import app.model2.JsonLongWriter;
import app.model2.RecommendationOwner;

import java.io.IOException;
import java.lang.reflect.Constructor;
import java.util.List;
import java.util.Objects;

public final class RecommendationRowJsonAdapter extends JsonAdapter {
    @Override // com.squareup.moshi.JsonAdapter
    public RecommendationRow fromJson(JsonReader reader) throws IOException {
        try {
            Intrinsics.checkNotNullParameter(reader, "reader");
            reader.beginObject();
            List<Recommendation> data = null;
            Integer focus = null;
            String title = null;
            RecommendationOwner type = null;
            // Each cleared bit marks a property that was read; the rest get their defaults
            int mask = -1;
            Long id = null;
            while (reader.hasNext()) {
                // This if chain acts as a switch on the options index: 0 is data, 1 is focus (the
                // final else), 2 is id, 3 is title, 4 is type, and -1 is an unknown name.
                int selectName = reader.selectName(this.options);
                if (selectName != -1) {
                    if (selectName == 0) {
                        data = this.dataAdapter.fromJson(reader);
                        // Bits follow option index: data clears bit 0, focus bit 1 (~2), title bit
                        // 3 (~8), type bit 4 (~16); bit 2 belongs to id and always stays set.
                        mask &= (int) 4294967294L;
                    } else if (selectName != 1) {
                        if (selectName == 2) {
                            // id must be non-null: an explicit null fails here, and an absent id
                            // fails after the loop.
                            Long idValue = this.idAdapter.fromJson(reader);
                            if (idValue != null) {
                                id = Long.valueOf(idValue.longValue());
                            } else {
                                throw Util.unexpectedNull("id", "id", reader);
                            }
                        } else if (selectName == 3) {
                            title = this.titleAdapter.fromJson(reader);
                            mask &= (int) 4294967287L;
                        } else if (selectName == 4) {
                            // Here type is a RecommendationOwner and optional, unlike the required
                            // RecommendationType of a single Recommendation.
                            type = this.typeAdapter.fromJson(reader);
                            mask &= (int) 4294967279L;
                        }
                    } else {
                        focus = this.focusAdapter.fromJson(reader);
                        mask &= (int) 4294967293L;
                    }
                } else {
                    reader.skipName();
                    reader.skipValue();
                }
            }
            reader.endObject();
            // Cached the same way as in the Recommendation adapter; the parameter types are data,
            // focus, primitive long id, title, owner type, the int mask and the marker type.
            Constructor<RecommendationRow> constructor = this.constructorRef;
            if (constructor == null) {
                constructor = RecommendationRow.class.getDeclaredConstructor(List.class, Integer.class, Long.TYPE, String.class, RecommendationOwner.class, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER);
                this.constructorRef = constructor;
                Intrinsics.checkNotNullExpressionValue(constructor, "RecommendationRow::class…his.constructorRef = it }");
            }
            Object[] args = new Object[7];
            args[0] = data;
            args[1] = focus;
            // Example: {"id":5,"title":"A"} clears only bit 3, so the mask passed is ~8, which is
            // -9, and data, focus and type receive their defaults.
            if (id == null) {
                throw Util.missingProperty("id", "id", reader);
            }
            args[2] = Long.valueOf(id.longValue());
            args[3] = title;
            args[4] = type;
            args[5] = Integer.valueOf(mask);
            args[6] = null;
            RecommendationRow newInstance = constructor.newInstance(args);
            Intrinsics.checkNotNullExpressionValue(newInstance, "localConstructor.newInst…mask0,\n        null\n    )");
            return newInstance;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Writes all five properties in options order; the list goes through dataAdapter.
     */
    @Override // com.squareup.moshi.JsonAdapter
    public void toJson(JsonWriter writer, Object value) throws IOException {
        RecommendationRow recommendationRow = (RecommendationRow) value;
        Intrinsics.checkNotNullParameter(writer, "writer");
        Objects.requireNonNull(recommendationRow, "value was null! Wrap in .nullSafe() to write nullable values.");
        writer.beginObject();
        writer.name("data");
        this.dataAdapter.toJson(writer, recommendationRow.data);
        writer.name("focus");
        this.focusAdapter.toJson(writer, recommendationRow.focus);
        writer.name("id");
        // As with image in the Recommendation adapter, no writer.name call precedes title; that
        // name is handed to JsonLongWriter.writeLong along with the id.
        JsonLongWriter.writeLong(recommendationRow.id, this.idAdapter, writer, "title");
        this.titleAdapter.toJson(writer, recommendationRow.title);
        writer.name("type");
        this.typeAdapter.toJson(writer, recommendationRow.type);
        writer.endObject();
    }

    public String toString() {
        StringBuilder sb = new StringBuilder(46);
        sb.append("GeneratedJsonAdapter(");
        sb.append("RecommendationRow");
        sb.append(')');
        String result = sb.toString();
        Intrinsics.checkNotNullExpressionValue(result, "StringBuilder(capacity).…builderAction).toString()");
        return result;
    }

    // Rethrows checked reflection exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Built from a parameterized List<Recommendation> type, so Moshi supplies a collection adapter
     * whose elements use its adapter for Recommendation.
     */
    public final JsonAdapter<List<Recommendation>> dataAdapter;
    public final JsonAdapter<Integer> focusAdapter;
    public final JsonAdapter<Long> idAdapter;
    public final JsonReader.Options options;
    public final JsonAdapter<String> titleAdapter;
    public final JsonAdapter<RecommendationOwner> typeAdapter;
    public volatile Constructor<RecommendationRow> constructorRef;

    public RecommendationRowJsonAdapter(Moshi moshi) {
        super();
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        // The order of these names sets the if-chain indices and mask bits in fromJson.
        this.options = JsonReader.Options.of("data", "focus", "id", "title", "type");
        this.dataAdapter = moshi.adapter(Types.newParameterizedType(List.class, Recommendation.class), EmptySet.INSTANCE, "data");
        this.focusAdapter = moshi.adapter(Integer.class, EmptySet.INSTANCE, "focus");
        this.idAdapter = moshi.adapter(Long.TYPE, EmptySet.INSTANCE, "id");
        this.titleAdapter = moshi.adapter(String.class, EmptySet.INSTANCE, "title");
        this.typeAdapter = moshi.adapter(RecommendationOwner.class, EmptySet.INSTANCE, "type");
    }
}
