package app.preview

import android.content.Context
import android.media.tv.TvContract

/**
 * Reads and removes the app's preview channels on the TV home screen through the system TV
 * provider. The provider lists only the channels this package published.
 */
class PreviewChannelHelper(private val context: Context) {

    /** One preview channel as the TV provider stores it. */
    class PreviewChannel(val id: Long, val displayName: String?)

    /** The app's preview channels; empty when the device has no TV provider. */
    val allChannels: List<PreviewChannel>
        get() {
            val channels = mutableListOf<PreviewChannel>()
            context.contentResolver.query(
                TvContract.Channels.CONTENT_URI,
                arrayOf(TvContract.Channels._ID, TvContract.Channels.COLUMN_DISPLAY_NAME, TvContract.Channels.COLUMN_TYPE),
                null, null, null
            )?.use { cursor ->
                while (cursor.moveToNext()) {
                    if (cursor.getString(2) == TvContract.Channels.TYPE_PREVIEW) {
                        channels.add(PreviewChannel(cursor.getLong(0), cursor.getString(1)))
                    }
                }
            }
            return channels
        }

    /** Removes the preview channel with this id, and with it its programs. */
    fun deletePreviewChannel(channelId: Long) {
        context.contentResolver.delete(TvContract.buildChannelUri(channelId), null, null)
    }
}
