/*
 * Holds a user profile that a generated Moshi adapter parses from JSON and that is passed between
 * Android components as a Parcelable. writeToParcel and ProfileCreator share one fixed field
 * order.
 */
package eu.obvano.data.model

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import eu.obvano.data.network.utils.ForceBoolean

@JsonClass(generateAdapter = true)
@Keep
data class Profile(
        @Json(name = "profiles_id") val id: Long,
        val image: String? = null,
        @ForceBoolean @Json(name = "profiles_login_requires_pin") val isPinRequired: Boolean = false,
        @Json(name = "profiles_name") val name: String,
        @Json(name = "profiles_pin") val pin: String? = null
) : Parcelable {
    override fun describeContents() = 0

    /**
     * The field order here must match createFromParcel exactly, because a Parcel is read back by
     * position; reordering one side shifts every later value.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(id)
        dest.writeString(image)
        // The boolean is written as 1 or 0 and read back as true for any nonzero value.
        dest.writeInt(if (isPinRequired) 1 else 0)
        dest.writeString(name)
        dest.writeString(pin)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Profile> = ProfileCreator()
    }

    class ProfileCreator : Parcelable.Creator<Profile> {
        override fun createFromParcel(parcel: Parcel) =
                Profile(
                        parcel.readLong(),
                        parcel.readString(),
                        parcel.readInt() != 0,
                        parcel.readString()!!,
                        parcel.readString()
                )

        @Suppress("USELESS_CAST")
        override fun newArray(size: Int) = arrayOfNulls<Profile>(size)
    }
}
