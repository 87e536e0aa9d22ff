/*
 * Holds one person record read from JSON, with keys prefixed "persons_" bound to six immutable
 * fields by the @Json annotations on the constructor. Construction and copy both reject a null
 * name or type, while birthday, description and image may be null. equals, hashCode and toString
 * all cover the same six fields in the same order, so instances with equal field values compare
 * equal and hash alike.
 */
package eu.obvano.data.network.model;


import com.squareup.moshi.JsonClass;

import java.util.Date;

import com.squareup.moshi.Json;

import kotlin.jvm.internal.Intrinsics;


@JsonClass(generateAdapter = true)
public final class PersonDto {
    public final Date birthday;
    public final String description;
    public final int id;
    public final String image;
    public final String name;
    public final String type;

    public PersonDto(
            @Json(name = "persons_birthday") Date birthday,
            @Json(name = "persons_description") String description,
            @Json(name = "persons_id") int id,
            @Json(name = "persons_image") String image,
            @Json(name = "persons_name") String name,
            @Json(name = "persons_type") String type
    ) {
        // Throws before any field is assigned, so no partly built instance can exist; id is a
        // primitive int and needs no check.
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(type, "type");
        this.birthday = birthday;
        this.description = description;
        this.id = id;
        this.image = image;
        this.name = name;
        this.type = type;
    }

    /**
     * Returns a new instance built from the arguments and leaves this one unchanged; every
     * argument is required, so changing one field means passing the current values of the other
     * five.
     */
    public final PersonDto copy(
            @Json(name = "persons_birthday") Date birthday,
            @Json(name = "persons_description") String description,
            @Json(name = "persons_id") int id,
            @Json(name = "persons_image") String image,
            @Json(name = "persons_name") String name,
            @Json(name = "persons_type") String type
    ) {
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(type, "type");
        return new PersonDto(birthday, description, id, image, name, type);
    }

    @Override
    public boolean equals(Object other) {
        // Identity short-circuits to true; otherwise every field must match, with
        // Intrinsics.areEqual treating two nulls as equal and id compared by value.
        if (this != other) {
            if (other instanceof PersonDto) {
                PersonDto that = (PersonDto) other;
                if (Intrinsics.areEqual(this.birthday, that.birthday)) {
                    if (Intrinsics.areEqual(this.description, that.description)) {
                        if ((this.id == that.id) && Intrinsics.areEqual(this.image, that.image)) {
                            if (Intrinsics.areEqual(this.name, that.name)) {
                                if (Intrinsics.areEqual(this.type, that.type)) {
                                    return true;
                                }
                            }
                        }
                    }
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Folds the fields in declaration order as result = (result + fieldHash) * 31, with null
        // adding 0 and id adding its int value. Example: null birthday, description and image, id
        // 1, name "a" (97), type "b" (98) give 0, then (0*31+1)*31 = 31, then 961, then
        // (961+97)*31 = 32798, then 32798+98 = 32896.
        Date birthdayValue = this.birthday;
        int nullHash = 0;
        int result = (birthdayValue != null ? birthdayValue.hashCode() : 0) * 31;
        String text = this.description;
        int fieldHash = text != null ? text.hashCode() : 0;
        result = ((result + fieldHash) * 31 + this.id) * 31;
        text = this.image;
        fieldHash = text != null ? text.hashCode() : 0;
        result = (result + fieldHash) * 31;
        text = this.name;
        fieldHash = text != null ? text.hashCode() : 0;
        result = (result + fieldHash) * 31;
        text = this.type;
        fieldHash = nullHash;
        if (text != null) {
            fieldHash = text.hashCode();
        }

        return result + fieldHash;
    }

    @Override
    public String toString() {
        return new StringBuilder("PersonDto(birthday=")
                .append(this.birthday)
                .append(", description=")
                .append(this.description)
                .append(", id=")
                .append(this.id)
                .append(", image=")
                .append(this.image)
                .append(", name=")
                .append(this.name)
                .append(", type=").append(this.type).append(")").toString();
    }
}
