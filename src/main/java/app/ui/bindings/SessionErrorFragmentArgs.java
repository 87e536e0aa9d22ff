/*
 * Navigation argument holder for the session error screen, carrying one optional error message
 * read from a Bundle; equality, hashing and toString all work by value over that single field.
 */
package app.ui.bindings;

import android.os.Bundle;

import androidx.navigation.NavArgs;

import java.util.Objects;

public final class SessionErrorFragmentArgs implements NavArgs {
    public final String error;

    public SessionErrorFragmentArgs(String error) {
        this.error = error;
    }

    public static final SessionErrorFragmentArgs fromBundle(Bundle bundle) {
        String error;
        // The class loader is set before reading so the bundle can unparcel its contents with this
        // app's classes.
        bundle.setClassLoader(SessionErrorFragmentArgs.class.getClassLoader());
        // A missing key gives a null error instead of an exception, unlike VodDetailFragmentArgs,
        // which requires vodId.
        if (bundle.containsKey("error")) {
            error = bundle.getString("error");
        } else {
            error = null;
        }
        return new SessionErrorFragmentArgs(error);
    }

    public SessionErrorFragmentArgs() { this(null); }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || getClass() != object.getClass()) {
            return false;
        }
        SessionErrorFragmentArgs that = (SessionErrorFragmentArgs) object;
        return Objects.equals(error, that.error);
    }

    @Override
    public int hashCode() {
        int result = error != null ? error.hashCode() : 0;
        return result;
    }

    @Override
    public String toString() {
        return "SessionErrorFragmentArgs(" +
                "error=" + error +
                ")";
    }
}
