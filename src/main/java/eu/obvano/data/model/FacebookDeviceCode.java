/*
 * Immutable value holding the five properties of a device-code response, with Moshi JSON names
 * declared on the constructor parameters and an adapter generated for it. The constructor and copy
 * reject null strings. equals, hashCode and toString all cover the same five fields, so two
 * instances with equal fields compare equal and hash alike.
 */
package eu.obvano.data.model;




import kotlin.jvm.internal.Intrinsics;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

@JsonClass(generateAdapter = true)
public final class FacebookDeviceCode {

    public final String code;
    public final long expiresIn;
    public final int interval;
    public final String userCode;
    public final String verificationUri;

    /**
     * The three string parameters are checked for null before any field is set, so a null throws
     * at once and no partly built object escapes. The long and int values accept any number,
     * including zero and negatives.
     */
    public FacebookDeviceCode(final String code, @Json(name = "expires_in") final long expiresIn, final int interval, @Json(name = "user_code")
                              final String userCode, @Json(name = "verification_uri") final String verificationUri) {
        Intrinsics.checkNotNullParameter(code, "code");
        Intrinsics.checkNotNullParameter(userCode, "userCode");
        Intrinsics.checkNotNullParameter(verificationUri, "verificationUri");
        this.code = code;
        this.expiresIn = expiresIn;
        this.interval = interval;
        this.userCode = userCode;
        this.verificationUri = verificationUri;
    }

    /**
     * Builds a fresh instance only from the arguments given and takes nothing from this one, so
     * callers must pass all five values.
     */
    public final FacebookDeviceCode copy(final String code, @Json(name = "expires_in") final long expiresIn, final int interval, @Json(name = "user_code")
                                         final String userCode, @Json(name = "verification_uri") final String verificationUri) {
        Intrinsics.checkNotNullParameter(code, "code");
        Intrinsics.checkNotNullParameter(userCode, "userCode");
        Intrinsics.checkNotNullParameter(verificationUri, "verificationUri");
        return new FacebookDeviceCode(code, expiresIn, interval, userCode, verificationUri);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof FacebookDeviceCode)) {
            return false;
        } else {
            FacebookDeviceCode that = (FacebookDeviceCode) other;
            if (!Intrinsics.areEqual(this.code, that.code)) {
                return false;
            } else if (this.expiresIn != that.expiresIn) {
                return false;
            } else if (this.interval != that.interval) {
                return false;
            } else if (!Intrinsics.areEqual(this.userCode, that.userCode)) {
                return false;
            } else {
                return Intrinsics.areEqual(this.verificationUri, that.verificationUri);
            }
        }
    }

    /**
     * Combines the field hashes with a multiplier of 31 in declaration order. The long is folded
     * by XORing its high half into its low half, so expiresIn = 2^32 + 5 contributes
     * (int)(0x100000005 ^ 1) = 4.
     */
    @Override
    public int hashCode() {
        int result = this.code.hashCode() * 31;
        long expiresIn = this.expiresIn;
        result = ((result + (int) (expiresIn ^ expiresIn >>> 32)) * 31 + this.interval) * 31;
        result = (this.userCode.hashCode() + result) * 31;
        return this.verificationUri.hashCode() + result;
    }

    @Override
    public String toString() {
        return new StringBuilder("FacebookDeviceCode(code=").append(this.code).append(", expiresIn=").append(this.expiresIn)
                .append(", interval=").append(this.interval).append(", userCode=").append(this.userCode)
                .append(", verificationUri=").append(this.verificationUri).append(')').toString();
    }
}
