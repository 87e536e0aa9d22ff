package eu.obvano.tv.player;

import android.content.Context;

import br.umtelecom.playtv.R;

import app.device.UserFacingError;

import java.io.IOException;

import q3.e_2;

import strings.StringBuilders;

import text.ProfileToStringHelper;

/**
 * A player failure whose message can be shown to the user.
 */
public final class PlayerException extends IOException implements UserFacingError {
    public final String message;

    public PlayerException(String message) {
        this.message = message;
    }

    /**
     * Falls back to a generic localized message when no message was given.
     */
    @Override
    public String getUserMessage(Context context) {
        String str = this.message;
        if (str != null) {
            return str;
        }
        String string = context.getString(R.string.message_something_went_wrong);
        e_2.i(string, "context.getString(R.stri…age_something_went_wrong)");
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
        // Two exceptions are equal when their messages are equal, including when both are null.
        return e_2.e(this.message, ((PlayerException) obj).message);
    }

    @Override // java.lang.Throwable
    public String getMessage() {
        return this.message;
    }

    @Override
    public int hashCode() {
        // A null message hashes to 0, consistent with equals.
        String str = this.message;
        if (str != null) {
            return str.hashCode();
        }
        return 0;
    }

    @Override
    public String toString() {
        StringBuilder builder = StringBuilders.start("PlayerException(message=");
        return ProfileToStringHelper.finish(builder, this.message, ")");
    }
}
