/*
 * Pairs an int age with an optional image string, with equality, hashing and printing based on
 * both values.
 */
package app.model2;

import kotlin.jvm.internal.Intrinsics;

public final class Rating {
    public final int age;
    public final String image;

    public Rating(int age, String image) {
        this.age = age;
        this.image = image;
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            return (obj instanceof Rating) && this.age == ((Rating) obj).age && Intrinsics.areEqual(this.image, ((Rating) obj).image);
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Example: age 18 with a null image hashes to 18 times 31, plus 0, which is 558.
        int result = this.age * 31;
        String image = this.image;
        return result + (image != null ? image.hashCode() : 0);
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("Rating(age=");
        builder.append(this.age);
        builder.append(", image=");
        return builder.append(this.image).append(")").toString();
    }
}
