/*
 * Holds one category as a value that cannot be changed after it is built, read from JSON keys that
 * start with `categories_`. Only `name` is required to be non-null; `id` is a primitive `long` and
 * the other fields may be null. `follow` holds a `Recommendation` and is the only constructor
 * parameter without a `@Json` key name. Equality and hashing cover all seven fields.
 */
package eu.obvano.data.model;


import com.squareup.moshi.JsonClass;

import com.squareup.moshi.Json;


@JsonClass(generateAdapter = true)
public final class Category {
    public final String description;
    public final Recommendation follow;
    public final long id;
    public final String image;
    public final Integer imageHeight;
    public final Integer imageWidth;
    public final String name;

    public Category(@Json(name = "categories_description") String description, Recommendation follow, @Json(name = "categories_id") long id, @Json(name = "categories_image") String image, @Json(name = "categories_image_height") Integer imageHeight, @Json(name = "categories_image_width") Integer imageWidth, @Json(name = "categories_name") String name) {
        // A null `name` throws, so every instance has a name.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(name, "name");
        this.description = description;
        this.follow = follow;
        this.id = id;
        this.image = image;
        this.imageHeight = imageHeight;
        this.imageWidth = imageWidth;
        this.name = name;
    }

    /**
     * All fields must be given explicitly, and the same non-null check on `name` applies.
     */
    public final Category copy(@Json(name = "categories_description") String description, Recommendation follow, @Json(name = "categories_id") long id, @Json(name = "categories_image") String image, @Json(name = "categories_image_height") Integer imageHeight, @Json(name = "categories_image_width") Integer imageWidth, @Json(name = "categories_name") String name) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(name, "name");
        return new Category(description, follow, id, image, imageHeight, imageWidth, name);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof Category) {
            Category category = (Category) obj;
            // `follow` is compared through `Recommendation`'s own `equals`. `id` is compared as a
            // primitive.
            return kotlin.jvm.internal.Intrinsics.areEqual(this.description, category.description) && kotlin.jvm.internal.Intrinsics.areEqual(this.follow, category.follow) && this.id == category.id && kotlin.jvm.internal.Intrinsics.areEqual(this.image, category.image) && kotlin.jvm.internal.Intrinsics.areEqual(this.imageHeight, category.imageHeight) && kotlin.jvm.internal.Intrinsics.areEqual(this.imageWidth, category.imageWidth) && kotlin.jvm.internal.Intrinsics.areEqual(this.name, category.name);
        }
        return false;
    }

    @Override
    public int hashCode() {
        String description = this.description;
        // The hash folds the fields in declaration order, multiplying by 31 at each step, and a
        // null field adds 0.
        int hash = (description != null ? description.hashCode() : 0) * 31;
        Recommendation follow = this.follow;
        int hash1 = (hash + (follow != null ? follow.hashCode() : 0)) * 31;
        long id = this.id;
        String image = this.image;
        // The `long` is folded into an int by XOR-ing its high and low 32 bits. Example: id = 2^32
        // gives 2^32 ^ 1, which casts to 1.
        int hash2 = ((hash1 + (int) (id ^ id >>> 32)) * 31 + (image != null ? image.hashCode() : 0)) * 31;
        Integer imageHeight = this.imageHeight;
        int hash3 = (hash2 + (imageHeight != null ? imageHeight.hashCode() : 0)) * 31;
        Integer imageWidth = this.imageWidth;
        int hash4 = (hash3 + (imageWidth != null ? imageWidth.hashCode() : 0)) * 31;
        String name = this.name;
        return hash4 + (name != null ? name.hashCode() : 0);
    }

    @Override
    public String toString() {
        return new StringBuilder("Category(description=").append(this.description).append(", follow=").append(this.follow).append(", id=")
                .append(this.id).append(", image=").append(this.image).append(", imageHeight=").append(this.imageHeight).append(", imageWidth=")
                .append(this.imageWidth).append(", name=").append(this.name).append(")").toString();
    }
}
