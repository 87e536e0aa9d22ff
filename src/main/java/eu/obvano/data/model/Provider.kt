/*
 * Describes a service provider decoded from JSON, with keys such as mw, api, portal and vendor,
 * and carried between Android components as a Parcelable. writeToParcel and ProviderCreator share
 * one positional layout, so changing a field means editing both sides in the same order.
 */
package eu.obvano.data.model

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import eu.obvano.data.network.utils.ColorHex

@JsonClass(generateAdapter = true)
@Keep
data class Provider(
        @ColorHex val color: Int? = null,
        val image: String? = null,
        @Json(name = "loginImageCenterCrop") val isLoginImageCenterCropped: Boolean = false,
        val name: String? = null,
        @Json(name = "mw") val mwUrl: String,
        @Json(name = "portal") val portalId: Long,
        @Json(name = "api") val smsUrl: String,
        @Json(name = "vendor") val vendorId: Long
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The nullable color is prefixed with a presence flag: a set color writes 1 and then the
        // value, while null writes only 0.
        if (color != null) {
            dest.writeInt(1)
            dest.writeInt(color)
        } else {
            dest.writeInt(0)
        }
        dest.writeString(image)
        dest.writeInt(if (isLoginImageCenterCropped) 1 else 0)
        dest.writeString(name)
        dest.writeString(mwUrl)
        dest.writeLong(portalId)
        dest.writeString(smsUrl)
        dest.writeLong(vendorId)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Provider> = ProviderCreator()
    }

    class ProviderCreator : Parcelable.Creator<Provider> {
        /**
         * Reading mirrors the write. A 0 flag skips the color read and yields null, so the next
         * readString gets image. mwUrl and smsUrl were written non-null, so they are asserted
         * back.
         */
        override fun createFromParcel(parcel: Parcel) =
                Provider(
                        if (parcel.readInt() != 0) parcel.readInt() else null,
                        parcel.readString(),
                        parcel.readInt() != 0,
                        parcel.readString(),
                        parcel.readString()!!,
                        parcel.readLong(),
                        parcel.readString()!!,
                        parcel.readLong()
                )

        @Suppress("USELESS_CAST")
        override fun newArray(size: Int) = arrayOfNulls<Provider>(size)
    }
}
