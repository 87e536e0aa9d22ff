/*
 * An IOException whose optional message is shown to users. When the message is null, the user sees
 * a localized generic string. Equality and hashing use the message alone.
 */
package eu.obvano.tv.player;

import android.content.Context;

import br.umtelecom.playtv.R;

import app.device.UserFacingError;

import java.io.IOException;

import kotlin.jvm.internal.Intrinsics;



public final class PlayerException extends IOException implements UserFacingError {
    public final String message;

    /**
     * The superclass gets no message. getMessage is overridden to return this field instead.
     */
    public PlayerException(String message) {
        this.message = message;
    }

    @Override
    public String toUserFacingMessage(Context context) {
        String str = this.message;
        // A non-null message is returned as is. Only null falls back to the string resource, so an
        // empty message is shown as empty.
        if (str != null) {
            return str;
        }
        String string = context.getString(R.string.message_something_went_wrong);
        Intrinsics.checkNotNullExpressionValue(string, "context.getString(R.stri…age_something_went_wrong)");
        return string;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PlayerException)) {
            return false;
        }
        // areEqual treats two null messages as equal.
        return Intrinsics.areEqual(this.message, ((PlayerException) obj).message);
    }

    @Override // java.lang.Throwable
    public String getMessage() {
        return this.message;
    }

    @Override
    public int hashCode() {
        String str = this.message;
        if (str != null) {
            return str.hashCode();
        }
        // Null hashes to 0, which keeps hashing consistent with equals, where two null messages
        // are equal.
        return 0;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("PlayerException(message=");
        return builder.append(this.message).append(")").toString();
    }
}
