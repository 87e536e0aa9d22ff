/*
 * Defines the three kinds of startup action as a sealed hierarchy, so callers can handle every
 * case exhaustively. Each action is made Parcelable by hand and is also marked for Moshi JSON
 * adapter generation. Each writeToParcel writes exactly one value, and the matching CREATOR reads
 * that same value back.
 */
package eu.obvano.tv.viewmodels

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

sealed class StartupAction : Parcelable {

    /**
     * Denotes an action where the given deep link [uri] should be handled.
     */
    @Keep
    @JsonClass(generateAdapter = true)
    data class DeepLink(val uri: Uri): StartupAction(), Parcelable {
        override fun describeContents() = 0
        override fun writeToParcel(dest: Parcel, flags: Int) {
            // The Uri is written as a nested Parcelable, so createFromParcel must read it back
            // with readParcelable, in the same order.
            dest.writeParcelable(uri, flags)
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<DeepLink> {
                // This class's loader is passed so the Uri type can be resolved; !! throws
                // NullPointerException if a null comes back.
                override fun createFromParcel(parcel: Parcel) = DeepLink(parcel.readParcelable<Uri>(DeepLink::class.java.classLoader)!!)
                override fun newArray(size: Int): Array<DeepLink?> = arrayOfNulls(size)
            }
        }
    }

    /**
     * Denotes an action where a webpage in a [android.webkit.WebView] should be launched.
     */
    @Keep
    @JsonClass(generateAdapter = true)
    data class OpenWebView(val url: String): StartupAction(), Parcelable {
        override fun describeContents() = 0
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(url)
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<OpenWebView> {
                // readString can return null, and !! turns that into a NullPointerException
                // instead of an OpenWebView with a null url.
                override fun createFromParcel(parcel: Parcel) = OpenWebView(parcel.readString()!!)
                override fun newArray(size: Int): Array<OpenWebView?> = arrayOfNulls(size)
            }
        }

    }

    /**
     * Denotes an action where a specific channel should be played back.
     */
    @Keep
    @JsonClass(generateAdapter = true)
    data class PlayChannel(val channelId: Long): StartupAction(), Parcelable {
        override fun describeContents() = 0
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeLong(channelId)
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<PlayChannel> {
                // Reads the one long written by writeToParcel; a primitive long has no null case.
                override fun createFromParcel(parcel: Parcel) = PlayChannel(parcel.readLong())
                override fun newArray(size: Int): Array<PlayChannel?> = arrayOfNulls(size)
            }
        }
    }
}
