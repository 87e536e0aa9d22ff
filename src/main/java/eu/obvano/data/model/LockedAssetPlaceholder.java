/*
 * Holds one locked item read from JSON: an image, two URLs, a text and an ElementType, where only
 * the type is required. Instances are immutable. equals, hashCode and toString cover all five
 * fields, and copy builds a fresh instance from a full set of new values.
 */
package eu.obvano.data.model;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;
import kotlin.jvm.internal.Intrinsics;

@JsonClass(generateAdapter = true)
public final class LockedAssetPlaceholder {
    public final String image;
    public final String closeUrl;
    public final String openUrl;
    public final String text;
    public final ElementType type;

    public LockedAssetPlaceholder(
            @Json(name = "vendors_locked_item_image") String image,
            @Json(name = "vendors_locked_item_url_close") String closeUrl,
            @Json(name = "vendors_locked_item_url") String openUrl,
            @Json(name = "vendors_locked_item_text") String text,
            @Json(name = "vendors_locked_item_type") ElementType type) {
        Intrinsics.checkNotNullParameter(type, "type");
        this.image = image;
        this.closeUrl = closeUrl;
        this.openUrl = openUrl;
        this.text = text;
        this.type = type;
    }

    /**
     * Every field is passed explicitly with no defaults, so this acts exactly like the
     * constructor, including the null check on type.
     */
    public final LockedAssetPlaceholder copy(
            @Json(name = "vendors_locked_item_image") String image,
            @Json(name = "vendors_locked_item_url_close") String closeUrl,
            @Json(name = "vendors_locked_item_url") String openUrl,
            @Json(name = "vendors_locked_item_text") String text,
            @Json(name = "vendors_locked_item_type") ElementType type) {
        Intrinsics.checkNotNullParameter(type, "type");
        return new LockedAssetPlaceholder(image, closeUrl, openUrl, text, type);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof LockedAssetPlaceholder)) {
            return false;
        }
        LockedAssetPlaceholder other = (LockedAssetPlaceholder) o;
        return Intrinsics.areEqual(image, other.image)
                && Intrinsics.areEqual(closeUrl, other.closeUrl)
                && Intrinsics.areEqual(openUrl, other.openUrl)
                && Intrinsics.areEqual(text, other.text)
                && Intrinsics.areEqual(type, other.type);
    }

    @Override
    public int hashCode() {
        // This is a 31-multiplier fold over the five fields in declaration order, with a null
        // counting as 0. For example, image "a" (hash 97) with the other strings null gives 97 ×
        // 31^4 = 89581537 plus the hash of type.
        int result = (image != null ? image.hashCode() : 0) * 31;
        result = (result + (closeUrl != null ? closeUrl.hashCode() : 0)) * 31;
        result = (result + (openUrl != null ? openUrl.hashCode() : 0)) * 31;
        result = (result + (text != null ? text.hashCode() : 0)) * 31;
        return result + (type != null ? type.hashCode() : 0);
    }

    @Override
    public String toString() {
        return new StringBuilder("LockedAssetPlaceholder(image=").append(image)
                .append(", closeUrl=").append(closeUrl)
                .append(", openUrl=").append(openUrl)
                .append(", text=").append(text)
                .append(", type=").append(type)
                .append(")").toString();
    }
}
