/*
 * Carries a login result read from JSON: a numeric customer id and a token string, both required.
 * Instances are immutable value objects, compared, hashed and printed on both fields.
 */
package eu.obvano.data.model;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;
import kotlin.jvm.internal.Intrinsics;

@JsonClass(generateAdapter = true)
public final class LoginResponse {
    public final long customerId;
    public final String token;

    public LoginResponse(
            @Json(name = "customers_id") long customerId,
            @Json(name = "customers_token") String token) {
        Intrinsics.checkNotNullParameter(token, "token");
        this.customerId = customerId;
        this.token = token;
    }

    public final LoginResponse copy(
            @Json(name = "customers_id") long customerId,
            @Json(name = "customers_token") String token) {
        Intrinsics.checkNotNullParameter(token, "token");
        return new LoginResponse(customerId, token);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof LoginResponse)) {
            return false;
        }
        LoginResponse other = (LoginResponse) o;
        return customerId == other.customerId && Intrinsics.areEqual(token, other.token);
    }

    @Override
    public int hashCode() {
        // The long id is folded to 32 bits by XOR-ing its two halves before the 31 multiplier is
        // applied. For example, id 2^32 gives 2^32 ^ 1 = 2^32 + 1, which casts to int 1, so the
        // hash is 31 plus the token's hash.
        return (int) (customerId ^ customerId >>> 32) * 31 + (token != null ? token.hashCode() : 0);
    }

    @Override
    public String toString() {
        return new StringBuilder("LoginResponse(customerId=").append(customerId)
                .append(", token=").append(token)
                .append(")").toString();
    }
}
