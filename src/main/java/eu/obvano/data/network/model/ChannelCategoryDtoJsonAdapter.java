/*
 * Converts a channel category between its JSON object and ChannelCategoryDto for Moshi. fromJson
 * matches each key against a fixed options table and reads the value with one of the adapters
 * built in the constructor. It also keeps a bit mask of which optional keys were present, then
 * builds the object reflectively through a constructor that takes the mask and applies defaults
 * for absent values. That constructor is looked up once and cached in a field shared by later
 * calls. toJson writes the same five keys back in table order.
 */
package eu.obvano.data.network.model;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import java.io.IOException;
import java.lang.reflect.Constructor;
import java.util.Objects;

import kotlin.collections.EmptySet;

import kotlin.jvm.internal.Intrinsics;

import com.squareup.moshi.internal.Util;

import app.model2.JsonLongWriter;

/**
 * ChannelCategoryDtoJsonAdapter
 * <p>
 * Moshi JSON type adapter for ChannelCategoryDto model
 */
public final class ChannelCategoryDtoJsonAdapter extends JsonAdapter<ChannelCategoryDto> {

    /**
     * The index of each key is both its case number in fromJson and the bit it clears in the mask,
     * so reordering the table breaks the switch and the mask together.
     */
    public final JsonReader.Options options;
    /**
     * Used for both the description and the image values, which are strings that may be null,
     * since fromJson never checks them for null.
     */
    public final JsonAdapter<String> descriptionAdapter;
    public final JsonAdapter<Long> idAdapter;
    public final JsonAdapter<Integer> orderAdapter;
    public final JsonAdapter<String> nameAdapter;
    /**
     * Filled on the first fromJson call and reused afterwards. It is volatile so other threads see
     * the stored reference; if two threads race, both look up the same constructor and the second
     * store changes nothing.
     */
    public volatile Constructor<ChannelCategoryDto> constructorRef;

    public ChannelCategoryDtoJsonAdapter(Moshi moshi) {
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        // The keys follow the parameter order of the constructor looked up in fromJson:
        // description, id, image, name, order.
        this.options = JsonReader.Options.of(new String[]{"channels_categories_description", "channels_categories_id", "channels_categories_image", "channels_categories_name", "order"});
        EmptySet noAnnotations = EmptySet.INSTANCE;
        this.descriptionAdapter = moshi.adapter(String.class, noAnnotations, "description");
        // Long.TYPE asks for the primitive long adapter, but its result is still a boxed Long,
        // which is why fromJson checks it for null.
        this.idAdapter = moshi.adapter(Long.TYPE, noAnnotations, "id");
        this.nameAdapter = moshi.adapter(String.class, noAnnotations, "name");
        this.orderAdapter = moshi.adapter(Integer.TYPE, noAnnotations, "order");
    }

    @Override  // com.squareup.moshi.JsonAdapter
    public String toString() {
        // The checked value is a string literal, which is never null, so this check always passes.
        Intrinsics.checkNotNullExpressionValue("GeneratedJsonAdapter(ChannelCategoryDto)", "StringBuilder(capacity).…builderAction).toString()");
        return "GeneratedJsonAdapter(ChannelCategoryDto)";
    }

    @Override  // com.squareup.moshi.JsonAdapter
    public ChannelCategoryDto fromJson(JsonReader reader) throws IOException {
        try {
            Intrinsics.checkNotNullParameter(reader, "reader");
            reader.beginObject();
            // Zero is only a placeholder passed when order is absent; bit 4 then stays set and the
            // constructor uses its own default instead.
            Integer order = 0;
            Long id = null;
            String description = null;
            String image = null;
            String name = null;
            // Bits are cleared for optional properties that were present in the JSON
            int mask0 = -1;
            while(reader.hasNext()) {
                switch(reader.selectName(this.options)) {
                    case 0: {
                        // Example: with description and order present but image absent, clearing
                        // bits 0 and 4 from all ones leaves 0xFFFFFFEE, that is -18. Bits 1 and 3
                        // belong to the required id and name and are never cleared.
                        mask0 &= 0xFFFFFFFE;
                        description = this.descriptionAdapter.fromJson(reader);
                        continue;
                    }
                    case 1: {
                        // A JSON null for id fails here at once, separately from the
                        // missing-property check made after the loop.
                        Long idValue = this.idAdapter.fromJson(reader);
                        if(idValue == null) {
                            throw Util.unexpectedNull("id", "channels_categories_id", reader);
                        }

                        id = (long)idValue;
                        continue;
                    }
                    case 2: {
                        mask0 &= 0xFFFFFFFB;
                        image = this.descriptionAdapter.fromJson(reader);
                        continue;
                    }
                    case 3: {
                        // If a key appears twice, the later value overwrites the earlier one; this
                        // holds for every case in the switch.
                        name = this.nameAdapter.fromJson(reader);
                        if(name == null) {
                            throw Util.unexpectedNull("name", "channels_categories_name", reader);
                        }

                        continue;
                    }
                    case 4: {
                        Integer orderValue = this.orderAdapter.fromJson(reader);
                        if(orderValue == null) {
                            throw Util.unexpectedNull("order", "order", reader);
                        }

                        order = (int)orderValue;
                        // -17 is ~16, so this clears bit 4, and only after a non-null order was
                        // read.
                        mask0 &= -17;
                        continue;
                    }
                    // -1 means the key is not in the table. Breaking out of the switch reaches the
                    // skip calls below, while every matched case continues the loop and never
                    // reaches them.
                    case -1: {
                        break;
                    }
                    default: {
                        continue;
                    }
                }

                // skipName drops the unknown key and skipValue drops its whole value, nested
                // content included, so the reader ends up at the next key.
                reader.skipName();
                reader.skipValue();
            }

            reader.endObject();
            Constructor<ChannelCategoryDto> constructor = this.constructorRef;
            if(constructor == null) {
                // The extra int for the mask and the trailing marker type select the
                // seven-parameter defaults constructor; the argument array built below must match
                // this count and order exactly.
                constructor = ChannelCategoryDto.class.getDeclaredConstructor(String.class, Long.TYPE, String.class, String.class, Integer.TYPE, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER);
                this.constructorRef = constructor;
                Intrinsics.checkNotNullExpressionValue(constructor, "ChannelCategoryDto::clas…his.constructorRef = it }");
            }

            Object[] object = new Object[7];
            object[0] = description;
            // Required values are checked only after the whole object has been consumed, so an
            // absent id is reported as a missing property here.
            if(id == null) {
                throw Util.missingProperty("id", "channels_categories_id", reader);
            }

            object[1] = (long)id;
            object[2] = image;
            if(name == null) {
                throw Util.missingProperty("name", "channels_categories_name", reader);
            }

            object[3] = name;
            object[4] = order;
            // Slot 5 carries the presence mask; slot 6 is the marker argument, passed as null.
            object[5] = mask0;
            object[6] = null;
            // Lookup and instantiation failures, including errors thrown inside the constructor,
            // leave the try block and are rethrown unchanged by sneakyThrow.
            ChannelCategoryDto channelCategoryDto = constructor.newInstance(object);
            Intrinsics.checkNotNullExpressionValue(channelCategoryDto, "localConstructor.newInst…mask0,\n        null\n    )");
            return channelCategoryDto;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override  // com.squareup.moshi.JsonAdapter
    public void toJson(JsonWriter writer, ChannelCategoryDto value) throws IOException {
        Intrinsics.checkNotNullParameter(writer, "writer");
        Objects.requireNonNull(value, "value was null! Wrap in .nullSafe() to write nullable values.");
        writer.beginObject();
        writer.name("channels_categories_description");
        this.descriptionAdapter.toJson(writer, value.description);
        writer.name("channels_categories_id");
        // The helper receives the id, its adapter and the name of the following key. The image
        // value on the next line has no name call of its own.
        JsonLongWriter.writeLong(value.id, this.idAdapter, writer, "channels_categories_image");
        this.descriptionAdapter.toJson(writer, value.image);
        writer.name("channels_categories_name");
        this.nameAdapter.toJson(writer, value.name);
        writer.name("order");
        this.orderAdapter.toJson(writer, ((int)value.order));
        writer.endObject();
    }

    // Rethrows any throwable without wrapping it, as the reflective calls above declare checked exceptions
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Because of erasure the cast to T checks nothing, so the original throwable propagates
        // as-is. The RuntimeException return type lets callers write "throw sneakyThrow(...)" so
        // the compiler sees the branch end.
        throw (T) thrown;
    }
}
