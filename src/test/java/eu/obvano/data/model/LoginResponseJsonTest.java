/*
 * Checks that Moshi reads LoginResponse through its generated adapter. The JSON keys customers_id
 * and customers_token fill the object, and an extra key is ignored. A missing token makes the
 * adapter throw JsonDataException, whose message names both the property and its JSON key.
 */
package eu.obvano.data.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.Moshi;

import org.junit.Test;

public class LoginResponseJsonTest {
    private final JsonAdapter<LoginResponse> adapter = new Moshi.Builder().build().adapter(LoginResponse.class);

    @Test
    public void readsThroughTheGeneratedAdapter() throws Exception {
        // The adapter's toString must name the generated adapter, so any other adapter Moshi might
        // pick fails here.
        assertTrue(adapter.toString().contains("GeneratedJsonAdapter(LoginResponse)"));
        LoginResponse response = adapter.fromJson("{\"customers_id\":7,\"customers_token\":\"t0k\",\"other\":1}");
        assertEquals(new LoginResponse(7, "t0k"), response);
    }

    @Test
    public void aMissingRequiredFieldFails() {
        JsonDataException error = assertThrows(JsonDataException.class,
                () -> adapter.fromJson("{\"customers_id\":7}"));
        assertTrue(error.getMessage(), error.getMessage().startsWith("Required value 'token' (JSON name 'customers_token') missing"));
    }
}
