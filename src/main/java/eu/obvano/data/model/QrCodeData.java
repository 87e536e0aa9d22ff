/*
 * Immutable holder for a login QR token, mapped from the JSON key login_qr_token. The constructor
 * and copy both reject a null token, and equality and hashing depend on the token alone.
 */
package eu.obvano.data.model;

import com.squareup.moshi.JsonClass;


@JsonClass(generateAdapter = true)
public final class QrCodeData {

   public final String token;

   public QrCodeData(@com.squareup.moshi.Json(name = "login_qr_token") String token) {
      kotlin.jvm.internal.Intrinsics.checkNotNullParameter(token, "token");
      this.token = token;
   }

   /**
    * Takes the new token explicitly rather than defaulting to the current one, so every copy must
    * be given a token.
    */
   public final QrCodeData copy(@com.squareup.moshi.Json(name = "login_qr_token") String token) {
      kotlin.jvm.internal.Intrinsics.checkNotNullParameter(token, "token");
      return new QrCodeData(token);
   }

   @Override
   public boolean equals(Object other) {
      if (this != other) {
         if (other instanceof QrCodeData) {
            QrCodeData data = (QrCodeData) other;
            if (kotlin.jvm.internal.Intrinsics.areEqual(this.token, data.token)) {
               return true;
            }
         }
         return false;
      } else {
         return true;
      }
   }

   @Override
   public int hashCode() {
      String token = this.token;
      // The null branch gives 0, but because the constructor rejects null, an instance built
      // normally takes its token's hash.
      return token != null ? token.hashCode(): 0;
   }

   @Override
   public String toString() {
      StringBuilder builder = new StringBuilder();
      builder.append("QrCodeData(token=");
      return builder.append(this.token).append(")").toString();
   }
}
