/*
 * Holds an int status and an untyped response value, which may be null, with equality and hashing
 * over both. In JSON it uses the keys "status" and "response".
 */
package eu.obvano.data.network.model;


import com.squareup.moshi.JsonClass;

import kotlin.jvm.internal.Intrinsics;

@JsonClass(generateAdapter = true)
public final class MwStatusEnvelope {
    /**
     * Typed as Object so it can hold whatever the JSON value was decoded into, including null.
     */
    public final Object response;
    public final int status;

    public MwStatusEnvelope(int status, Object response) {
        this.status = status;
        this.response = response;
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof MwStatusEnvelope) {
                MwStatusEnvelope mwStatusEnvelope = (MwStatusEnvelope) obj;
                if (!(this.status == mwStatusEnvelope.status) || !Intrinsics.areEqual(this.response, mwStatusEnvelope.response)) {
                    return false;
                }
                return true;
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Example: status 2 with a null response gives 2 * 31 + 0 = 62.
        int result = this.status * 31;
        Object response = this.response;
        return result + (response != null ? response.hashCode() : 0);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("MwStatusEnvelope(status=");
        sb.append(this.status);
        sb.append(", response=");
        sb.append(this.response);
        sb.append(")");
        return sb.toString();
    }
}
