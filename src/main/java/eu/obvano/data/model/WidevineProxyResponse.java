/*
 * Immutable holder for a single license string, with value equality. equals and hashCode treat a
 * null rawLicense as an ordinary value, so two instances with null licenses are equal and both
 * hash to 0.
 */
package eu.obvano.data.model;

import kotlin.jvm.internal.Intrinsics;
import com.squareup.moshi.JsonClass;

@JsonClass(generateAdapter=true)
public final class WidevineProxyResponse {
    public final String rawLicense;

    public WidevineProxyResponse(String rawLicense) {
        this.rawLicense = rawLicense;
    }

    @Override
    public boolean equals(Object other) {
        if(this != other) {
            if(!(other instanceof WidevineProxyResponse)) return false;

            // areEqual compares with equals and accepts null on either side.
            if(!Intrinsics.areEqual(this.rawLicense, ((WidevineProxyResponse)other).rawLicense)) {
                return false;
            }
        }

        return true;
    }

    @Override
    public int hashCode() {
        String license = this.rawLicense;
        int hash = license != null ? license.hashCode() : 0;
        return hash;
    }

    @Override
    public String toString() {
        return new StringBuilder("WidevineProxyResponse(rawLicense=").append(this.rawLicense).append(")").toString();
    }
}
