/*
 * Converts onboarding page JSON objects to OnboardingPage values and back again for Moshi. The
 * title, the text and the phone portrait image are required. The other four image keys may be
 * absent or null. When all four optional keys are present, reading calls the seven-argument
 * constructor directly. Otherwise it calls, by reflection, a constructor that also takes a bit
 * mask marking which parameters should use their defaults. That reflective constructor is looked
 * up once and cached in constructorRef.
 */
package eu.obvano.data.model;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.internal.Util;

import java.io.IOException;
import java.lang.reflect.Constructor;

import kotlin.collections.EmptySet;
import kotlin.jvm.internal.Intrinsics;

public final class OnboardingPageJsonAdapter extends JsonAdapter {
    public final JsonReader.Options options;
    public final JsonAdapter<String> stringAdapter;
    /**
     * Both delegates are requested for String.class with no annotations. The name strings only
     * label them, and the nullable one is used for the four optional image fields.
     */
    public final JsonAdapter<String> nullableStringAdapter;
    /**
     * The field is volatile so that a constructor cached by one thread is seen by others. Two
     * threads racing here at worst both perform the lookup.
     */
    public volatile Constructor<OnboardingPage> constructorRef;

    public OnboardingPageJsonAdapter(Moshi moshi) {
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        this.options = JsonReader.Options.of("onboarding_name", "onboarding_text", "onboarding_image_phone_landscape", "onboarding_image_phone_portrait", "onboarding_image_tablet_landscape", "onboarding_image_tablet_portrait", "onboarding_image_tv");

        EmptySet noAnnotations = EmptySet.INSTANCE;
        this.stringAdapter = moshi.adapter(String.class, noAnnotations, "title");
        this.nullableStringAdapter = moshi.adapter(String.class, noAnnotations, "imagePhoneLandscape");
    }

    @Override
    public Object fromJson(JsonReader reader) throws IOException {
        Intrinsics.checkNotNullParameter(reader, "reader");
        OnboardingPage onboardingPage = null;

        try {
            reader.beginObject();
            String title = null;
            String text = null;
            String imagePhoneLandscape = null;
            String imagePhonePortrait = null;
            String imageTabletLandscape = null;
            String imageTabletPortrait = null;
            String imageTv = null;
            // Each optional property that was read clears its bit in this mask.
            int i = -1;
            while (reader.hasNext()) {
                switch (reader.selectName(this.options)) {
                    case -1:
                        reader.skipName();
                        reader.skipValue();
                        // Inside this switch, continue and break have the same effect: both go on
                        // to the next loop iteration.
                        continue;
                    case 0:
                        title = this.stringAdapter.fromJson(reader);
                        // The required fields use the non-null adapter, so an explicit JSON null
                        // fails at once instead of producing a page with a null title.
                        if (title == null) {
                            throw Util.unexpectedNull("title", "onboarding_name", reader);
                        }
                        break;
                    case 1:
                        text = this.stringAdapter.fromJson(reader);
                        if (text == null) {
                            throw Util.unexpectedNull("text", "onboarding_text", reader);
                        }
                        break;
                    case 2:
                        // An explicit JSON null is accepted here and still clears the bit. So a
                        // key present with null passes null to the constructor, while a missing
                        // key lets the constructor default apply.
                        imagePhoneLandscape = this.nullableStringAdapter.fromJson(reader);
                        i &= -5;
                        continue;
                    case 3:
                        imagePhonePortrait = this.stringAdapter.fromJson(reader);
                        if (imagePhonePortrait == null) {
                            throw Util.unexpectedNull("imagePhonePortrait", "onboarding_image_phone_portrait", reader);
                        }
                        break;
                    case 4:
                        imageTabletLandscape = this.nullableStringAdapter.fromJson(reader);
                        i &= -17;
                        continue;
                    case 5:
                        imageTabletPortrait = this.nullableStringAdapter.fromJson(reader);
                        i &= -33;
                        continue;
                    case 6:
                        imageTv = this.nullableStringAdapter.fromJson(reader);
                        i &= -65;
                        continue;
                    default:
                        continue;
                }
            }
            reader.endObject();
            // All optional properties present: the primary constructor can be used.
            if (i == -117) {
                if (title == null) {
                    throw Util.missingProperty("title", "onboarding_name", reader);
                }
                if (text == null) {
                    throw Util.missingProperty("text", "onboarding_text", reader);
                }
                if (imagePhonePortrait != null) {
                    onboardingPage = new OnboardingPage(title, text, imagePhoneLandscape, imagePhonePortrait, imageTabletLandscape, imageTabletPortrait, imageTv);
                } else {
                    throw Util.missingProperty("imagePhonePortrait", "onboarding_image_phone_portrait", reader);
                }
            } else {
                // Example: if only onboarding_image_tv is missing, the mask is -1 - 4 - 16 - 32 =
                // -53. Bit 64 is still set, so the constructor applies the default for imageTv.
                Constructor<OnboardingPage> constructor = this.constructorRef;
                if (constructor == null) {
                    // The lookup expects seven Strings followed by an int mask and the marker
                    // type. It fails if OnboardingPage does not declare a constructor with that
                    // shape.
                    constructor = OnboardingPage.class.getDeclaredConstructor(String.class, String.class, String.class, String.class, String.class, String.class, String.class, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER);
                    this.constructorRef = constructor;
                    Intrinsics.checkNotNullExpressionValue(constructor, "OnboardingPage::class.ja\u2026his.constructorRef = it }");
                }
                // The nine slots hold the seven field values, the mask and a null for the marker
                // parameter.
                Object[] args = new Object[9];
                // Required fields are checked in the order title, text, then phone portrait,
                // whichever constructor path is taken, so the first missing one is the one
                // reported.
                if (title != null) {
                    args[0] = title;
                    if (text != null) {
                        args[1] = text;
                        args[2] = imagePhoneLandscape;
                        if (imagePhonePortrait != null) {
                            args[3] = imagePhonePortrait;
                            args[4] = imageTabletLandscape;
                            args[5] = imageTabletPortrait;
                            args[6] = imageTv;
                            // The int mask is autoboxed into the Object array, and reflection
                            // unboxes it for the int parameter.
                            args[7] = i;
                            args[8] = null;
                            OnboardingPage newInstance = constructor.newInstance(args);
                            Intrinsics.checkNotNullExpressionValue(newInstance, "localConstructor.newInst\u2026torMarker */ null\n      )");
                            onboardingPage = newInstance;
                        } else {
                            throw Util.missingProperty("imagePhonePortrait", "onboarding_image_phone_portrait", reader);
                        }
                    } else {
                        throw Util.missingProperty("text", "onboarding_text", reader);
                    }
                } else {
                    throw Util.missingProperty("title", "onboarding_name", reader);
                }
            }
            return onboardingPage;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @Override
    public void toJson(JsonWriter writer, Object value) throws IOException {
        OnboardingPage page = (OnboardingPage) value;
        Intrinsics.checkNotNullParameter(writer, "writer");
        // The four optional fields may be null and go through the nullable adapter. The three
        // required fields use the non-null adapter.
        if (page != null) {
            writer.beginObject();
            writer.name("onboarding_name");
            this.stringAdapter.toJson(writer, page.title);
            writer.name("onboarding_text");
            this.stringAdapter.toJson(writer, page.text);
            writer.name("onboarding_image_phone_landscape");
            this.nullableStringAdapter.toJson(writer, page.imagePhoneLandscape);
            writer.name("onboarding_image_phone_portrait");
            this.stringAdapter.toJson(writer, page.imagePhonePortrait);
            writer.name("onboarding_image_tablet_landscape");
            this.nullableStringAdapter.toJson(writer, page.imageTabletLandscape);
            writer.name("onboarding_image_tablet_portrait");
            this.nullableStringAdapter.toJson(writer, page.imageTabletPortrait);
            writer.name("onboarding_image_tv");
            this.nullableStringAdapter.toJson(writer, page.imageTv);
            writer.endObject();
            return;
        }
        // A null page is refused. To write JSON null, the caller must wrap this adapter with
        // nullSafe().
        throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
    }

    public String toString() {
        StringBuilder sb = new StringBuilder(38);
        sb.append("GeneratedJsonAdapter(");
        sb.append("OnboardingPage");
        sb.append(')');
        return sb.toString();
    }

    // Rethrows any throwable, checked or not, without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Generics are erased, so this cast does nothing at runtime. The RuntimeException return
        // type only lets callers write throw rethrow(...) so the compiler sees that the method
        // ends.
        throw (T) thrown;
    }
}
