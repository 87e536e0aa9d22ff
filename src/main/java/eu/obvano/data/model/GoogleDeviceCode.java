/*
 * Immutable holder for five values read from a JSON object with the keys device_code, expires_in,
 * interval, user_code and verification_url. interval has no @Json name, so its property name is
 * used as is. The three strings must be non-null. equals, hashCode and toString each cover all
 * five fields in declaration order.
 */
package eu.obvano.data.model;



import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

import kotlin.jvm.internal.Intrinsics;


@JsonClass(generateAdapter = true)
public final /* data */ class GoogleDeviceCode {
    public final String deviceCode;
    public final long expiresIn;
    public final int interval;
    public final String userCode;
    public final String verificationUrl;

    public GoogleDeviceCode(@Json(name = "device_code") String deviceCode, @Json(name = "expires_in") long expiresIn, int interval, @Json(name = "user_code") String userCode, @Json(name = "verification_url") String verificationUrl) {
        Intrinsics.checkNotNullParameter(deviceCode, "deviceCode");
        Intrinsics.checkNotNullParameter(userCode, "userCode");
        Intrinsics.checkNotNullParameter(verificationUrl, "verificationUrl");
        this.deviceCode = deviceCode;
        this.expiresIn = expiresIn;
        this.interval = interval;
        this.userCode = userCode;
        this.verificationUrl = verificationUrl;
    }

    /**
     * Applies the constructor's non-null checks to the three strings and returns a new instance
     * built from the given values.
     */
    public final GoogleDeviceCode copy(@Json(name = "device_code") String deviceCode, @Json(name = "expires_in") long expiresIn, int interval, @Json(name = "user_code") String userCode, @Json(name = "verification_url") String verificationUrl) {
        Intrinsics.checkNotNullParameter(deviceCode, "deviceCode");
        Intrinsics.checkNotNullParameter(userCode, "userCode");
        Intrinsics.checkNotNullParameter(verificationUrl, "verificationUrl");
        return new GoogleDeviceCode(deviceCode, expiresIn, interval, userCode, verificationUrl);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof GoogleDeviceCode)) {
            return false;
        }
        GoogleDeviceCode googleDeviceCode = (GoogleDeviceCode) obj;
        if (!Intrinsics.areEqual(this.deviceCode, googleDeviceCode.deviceCode)) {
            return false;
        }
        // expiresIn and interval are compared as primitives; the three strings use null-aware
        // equality.
        if (this.expiresIn != googleDeviceCode.expiresIn) {
            return false;
        }
        if (this.interval != googleDeviceCode.interval) {
            return false;
        }
        if (!Intrinsics.areEqual(this.userCode, googleDeviceCode.userCode)) {
            return false;
        }
        return Intrinsics.areEqual(this.verificationUrl, googleDeviceCode.verificationUrl);
    }

    @Override
    public final int hashCode() {
        int hashCode = this.deviceCode.hashCode();
        long j = this.expiresIn;
        // The long is folded as in Long.hashCode: expiresIn 1800 has no high bits, so it
        // contributes 1800. All int arithmetic here wraps silently on overflow.
        int partial = (((hashCode * 31) + ((int) (j ^ (j >>> 32)))) * 31 + this.interval) * 31;
        // Expanding gives deviceCode*31^4 + expires*31^3 + interval*31^2 + userCode*31 +
        // verificationUrl, the same field order that equals checks.
        return this.verificationUrl.hashCode() + (this.userCode.hashCode() + partial) * 31;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("GoogleDeviceCode(deviceCode=");
        sb.append(this.deviceCode);
        sb.append(", expiresIn=");
        sb.append(this.expiresIn);
        sb.append(", interval=");
        sb.append(this.interval);
        sb.append(", userCode=");
        sb.append(this.userCode);
        sb.append(", verificationUrl=");
        return sb.append(this.verificationUrl).append(')').toString();
    }
}
