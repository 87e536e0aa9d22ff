/*
 * Describes one video profile as an immutable value with bitrate, height, label and width, mapped
 * to "templates_profile_" JSON keys. The constructor rejects a null label, copy goes through the
 * constructor, and equals, hashCode and toString cover all four fields.
 */
package eu.obvano.data.model;

import com.squareup.moshi.JsonClass;
import kotlin.jvm.internal.Intrinsics;
import com.squareup.moshi.Json;

@JsonClass(generateAdapter = true)
public final class VideoProfile {

    public final int bitrate;

    public final int height;

    public final String label;

    public final int width;

    public VideoProfile(@Json(name = "templates_profile_bitrate") int bitrate,
            @Json(name = "templates_profile_height") int height,
            @Json(name = "templates_profile_label") String label,
            @Json(name = "templates_profile_width") int width) {

        // Rejects a null label by throwing, so label is non-null in every instance.
        Intrinsics.checkNotNullParameter(label, "label");

        this.bitrate = bitrate;
        this.height = height;
        this.label = label;
        this.width = width;
    }

    public final VideoProfile copy(@Json(name = "templates_profile_bitrate") int bitrate,
            @Json(name = "templates_profile_height") int height,
            @Json(name = "templates_profile_label") String label,
            @Json(name = "templates_profile_width") int width) {

        Intrinsics.checkNotNullParameter(label, "label");

        return new VideoProfile(bitrate, height, label, width);
    }

    @Override
    public boolean equals(Object o) {
        if (this != o) {
            if (o instanceof VideoProfile) {

                VideoProfile other = (VideoProfile) o;
                // Compares all four fields; label uses areEqual, which also copes with null.
                if (this.bitrate == other.bitrate
                        && this.height == other.height
                        && Intrinsics.areEqual(this.label, other.label)
                        && this.width == other.width) {

                    return true;
                }
            }
            return false;
        } else {
            return true;
        }
    }

    @Override
    public int hashCode() {
        // Computes ((bitrate*31 + height)*31 + label hash)*31 + width; for example, bitrate 2 and
        // height 3 give 65 before the label is added. int overflow wraps silently.
        int result = ((this.bitrate * 31 + this.height) * 31
                + (this.label != null ? this.label.hashCode() : 0)) * 31;

        return result + this.width;
    }

    @Override
    public String toString() {
        return "VideoProfile(bitrate=" + this.bitrate
                + ", height=" + this.height
                + ", label=" + this.label
                + ", width=" + this.width + ")";
    }
}
