/*
 * Models the fields of a JSON-described form, parsed by Moshi-generated adapters into four
 * subtypes, each with a key, label, flags and a value typed for its kind, which the base exposes
 * untyped as formValue.
 */
package eu.obvano.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import eu.obvano.data.network.utils.ForceOptionalBoolean
import ob.FieldType

/**
 * Key and type reach this constructor but are not stored here, so callers read them from the
 * subtype.
 */
sealed class FormField(key: String, type: FieldType, value: Any?) {
    /**
     * If readonly is missing from the JSON, it defaults to false, while optional has no default
     * and must be present.
     */
    @JsonClass(generateAdapter = true)
    data class Text(
        val key: String,
        val label: String?,
        @Json(name = "optional") val isOptional: Boolean,
        @Json(name = "readonly") val isReadOnly: Boolean = false,
        @Json(name = "must_equal") val mustEqualKey: String? = null,
        val pattern: String?,
        val patternLabel: String?,
        val type: FieldType,
        val value: String?
    ) : FormField(key, type, value)

    /**
     * The Moshi instance must supply an adapter for java.util.Date to parse this value.
     */
    @JsonClass(generateAdapter = true)
    data class Date(
        val key: String,
        val label: String?,
        @Json(name = "optional") val isOptional: Boolean,
        @Json(name = "readonly") val isReadOnly: Boolean = false,
        val type: FieldType,
        val value: java.util.Date?
    ) : FormField(key, type, value)

    @JsonClass(generateAdapter = true)
    data class Options(
        val key: String,
        val label: String?,
        @Json(name = "optional") val isOptional: Boolean,
        @Json(name = "readonly") val isReadOnly: Boolean = false,
        val options: List<FormOption>?,
        val type: FieldType,
        val value: String?
    ) : FormField(key, type, value)

    @JsonClass(generateAdapter = true)
    data class Checkbox(
        val key: String,
        val label: String?,
        @Json(name = "optional") val isOptional: Boolean,
        @Json(name = "readonly") val isReadOnly: Boolean = false,
        val patternLabel: String?,
        val type: FieldType,
        @ForceOptionalBoolean val value: Boolean?
    ) : FormField(key, type, value)

    /**
     * Holds the value of the subtype, so it is a String, Date, Boolean or null.
     */
    val formValue: Any? = value
}
