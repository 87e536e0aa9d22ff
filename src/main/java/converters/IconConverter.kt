package converters

import android.graphics.drawable.Icon
import android.os.Parcel
import androidx.room.TypeConverter

/**
 * Stores a notification icon as a BLOB: the icon's parcel form (which covers bitmap, resource, URI
 * and data icons alike). Parcel bytes are only meant to be read back by the same platform build, so
 * an icon that cannot be restored (e.g. after an OS update) is read as null rather than failing the
 * whole row; the table is a local cache.
 */
class IconConverter {

    @TypeConverter
    fun fromIcon(icon: Icon?): ByteArray? {
        if (icon == null) return null
        val parcel = Parcel.obtain()
        return try {
            icon.writeToParcel(parcel, 0)
            parcel.marshall()
        } finally {
            parcel.recycle()
        }
    }

    @TypeConverter
    fun toIcon(bytes: ByteArray?): Icon? {
        if (bytes == null) return null
        val parcel = Parcel.obtain()
        return try {
            parcel.unmarshall(bytes, 0, bytes.size)
            parcel.setDataPosition(0)
            Icon.CREATOR.createFromParcel(parcel)
        } catch (e: RuntimeException) {
            null
        } finally {
            parcel.recycle()
        }
    }
}
