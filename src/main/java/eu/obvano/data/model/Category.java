package eu.obvano.data.model;

import a.StringBuilders;

import com.squareup.moshi.q_2;

import ob.b_2;

import x.ProfileToStringHelper;

/**
 * Moshi generates an adapter for this class. follow has no b_2 name, so its JSON key is simply
 * "follow".
 */
@q_2(generateAdapter = true)
public final class Category {
    public final String description;
    public final Recommendation follow;
    public final long id;
    public final String image;
    public final Integer imageHeight;
    public final Integer imageWidth;
    public final String name;

    public Category(@b_2(name = "categories_description") String description, Recommendation follow, @b_2(name = "categories_id") long id, @b_2(name = "categories_image") String image, @b_2(name = "categories_image_height") Integer imageHeight, @b_2(name = "categories_image_width") Integer imageWidth, @b_2(name = "categories_name") String name) {
        // name is the only String that cannot be null, and the constructor rejects null here.
        q3.e_2.j(name, "name");
        this.description = description;
        this.follow = follow;
        this.id = id;
        this.image = image;
        this.imageHeight = imageHeight;
        this.imageWidth = imageWidth;
        this.name = name;
    }

    /**
     * Copies all fields into a new instance, with the same null check on name.
     */
    public final Category copy(@b_2(name = "categories_description") String description, Recommendation follow, @b_2(name = "categories_id") long id, @b_2(name = "categories_image") String image, @b_2(name = "categories_image_height") Integer imageHeight, @b_2(name = "categories_image_width") Integer imageWidth, @b_2(name = "categories_name") String name) {
        q3.e_2.j(name, "name");
        return new Category(description, follow, id, image, imageHeight, imageWidth, name);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof Category) {
            Category category = (Category) obj;
            // All seven fields take part. follow relies on Recommendation's own equals.
            return q3.e_2.e(this.description, category.description) && q3.e_2.e(this.follow, category.follow) && this.id == category.id && q3.e_2.e(this.image, category.image) && q3.e_2.e(this.imageHeight, category.imageHeight) && q3.e_2.e(this.imageWidth, category.imageWidth) && q3.e_2.e(this.name, category.name);
        }
        return false;
    }

    @Override
    public int hashCode() {
        String description = this.description;
        int hash = (description != null ? description.hashCode() : 0) * 31;
        Recommendation follow = this.follow;
        int hash1 = (hash + (follow != null ? follow.hashCode() : 0)) * 31;
        long id = this.id;
        String image = this.image;
        // The long id is folded into an int with id ^ (id >>> 32), the same way Long.hashCode
        // does. For example, an id of 1L contributes 1.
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
        // Lists every field in declaration order, ending with name and a closing parenthesis.
        return ProfileToStringHelper.appendAndBuild(StringBuilders.newBuilder("Category(description=").append(this.description).append(", follow=").append(this.follow).append(", id=")
                .append(this.id).append(", image=").append(this.image).append(", imageHeight=").append(this.imageHeight).append(", imageWidth=")
                .append(this.imageWidth).append(", name="), this.name, ")");
    }
}
