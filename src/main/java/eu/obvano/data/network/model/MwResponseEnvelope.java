/*
 * Generic holder for one response value of type ResponseType, with equality and hashing delegated
 * to that value. MwResponseEnvelopeJsonAdapter maps it to JSON under the key "response".
 */
package eu.obvano.data.network.model;


import com.squareup.moshi.JsonClass;

import kotlin.jvm.internal.Intrinsics;

@JsonClass(generateAdapter = true)
public final class MwResponseEnvelope<ResponseType> {
    public final ResponseType response;

    /**
     * The constructor accepts null, but fromJson in the adapter always throws rather than build an
     * envelope with a null response.
     */
    public MwResponseEnvelope(ResponseType response) {
        this.response = response;
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof MwResponseEnvelope) {
                MwResponseEnvelope mwResponseEnvelope = (MwResponseEnvelope) obj;
                if (!Intrinsics.areEqual(this.response, mwResponseEnvelope.response)) {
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
        // A null response hashes to 0, and two envelopes with null responses are equal.
        ResponseType response = this.response;
        if (response != null) {
            return response.hashCode();
        }
        return 0;
    }

    @Override
    public String toString() {
        return new StringBuilder("MwResponseEnvelope(response=").append(this.response).append(")").toString();
    }
}
