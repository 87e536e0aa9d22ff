/*
 * Holds the navigation arguments of the web view screen: a required, non-null url and an optional
 * closeUrl. fromBundle reads them from a Bundle, and equality and hashing cover both fields.
 */
package app.ui.bindings;

import android.os.Bundle;

import java.util.Objects;

public final class WebViewFragmentArgs implements androidx.navigation.NavArgs {

    public final String closeUrl;
    public final String url;

    public WebViewFragmentArgs(String closeUrl, String url) {
        this.closeUrl = closeUrl;
        this.url = url;
    }

    public static final WebViewFragmentArgs fromBundle(Bundle bundle) {
        // closeUrl is null both when the key is absent and when the key holds null.
        String closeUrl = NavArgsHelper.hasArgument(bundle, "bundle", WebViewFragmentArgs.class, "closeUrl") ? bundle.getString("closeUrl") : null;
        // A missing url key and a url key holding null fail with different messages, so the error
        // shows which case happened.
        if (!bundle.containsKey("url")) {
            throw new IllegalArgumentException("Required argument \"url\" is missing and does not have an android:defaultValue");
        }
        String url = bundle.getString("url");
        if (url == null) {
            throw new IllegalArgumentException("Argument \"url\" is marked as non-null but was passed a null value.");
        }
        return new WebViewFragmentArgs(closeUrl, url);
    }

    @Override
    public String toString() {
        return "WebViewFragmentArgs(closeUrl=" + this.closeUrl + ", url=" + this.url + ")";
    }

    @Override
    public int hashCode() {
        String closeUrl = this.closeUrl;
        // A null field hashes to 0, so with closeUrl null the result is just the url's hash.
        // Objects.equals below treats two nulls as equal, which matches both of them hashing to 0.
        int result = (closeUrl != null ? closeUrl.hashCode() : 0) * 31;
        String url = this.url;

        return result + (url != null ? url.hashCode() : 0);
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof WebViewFragmentArgs) {
                WebViewFragmentArgs that = (WebViewFragmentArgs) other;

                boolean equal = Objects.equals(this.closeUrl, that.closeUrl) && Objects.equals(this.url, that.url);

                return equal;
            } else {
                return false;
            }
        } else {
            return true;
        }
    }
}
