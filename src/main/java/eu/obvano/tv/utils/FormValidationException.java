/*
 * Represents a required form field that was left empty, holding only the string resource id of
 * that field's name. Its user-facing message is the required-field text with the field name filled
 * in, and two instances are equal exactly when their ids match.
 */
package eu.obvano.tv.utils;

import android.content.Context;

import br.umtelecom.playtv.R;

import kotlin.jvm.internal.Intrinsics;

import app.device.UserFacingError;



public final class FormValidationException extends RuntimeException implements UserFacingError {
    public final int fieldNameResId;

    public FormValidationException(int fieldNameResId) {
        this.fieldNameResId = fieldNameResId;
    }

    @Override
    public String toUserFacingMessage(Context context) {
        // The field name is resolved first and then passed as the format argument of the
        // required-field string. For example, a name resource reading "Email" yields the required
        // text formatted with "Email".
        String string = context.getString(R.string.message_required, context.getString(fieldNameResId));
        Intrinsics.checkNotNullExpressionValue(string, "context.getString(R.stri…etString(fieldNameResId))");
        return string;
    }

    /**
     * Equality compares only the resource id, and hashCode returns that id, so the two stay
     * consistent for use in sets and maps.
     */
    @Override
    public boolean equals(Object o) {
        if (this != o) {
            if (o instanceof FormValidationException) {
                FormValidationException other = (FormValidationException) o;
                if (fieldNameResId == other.fieldNameResId) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        return fieldNameResId;
    }

    @Override
    public String toString() {
        return "FormValidationException(fieldNameResId=" + fieldNameResId + ")";
    }
}
