package converters

import androidx.room.TypeConverter
import eu.obvano.data.model.ChannelType

/**
 * Reads a channel type stored under its JSON name ("channel", "radio", "unknown"), the strings the
 * Channel insert writes. NULL stays null; any other text is read as [ChannelType.Unknown].
 */
class ChannelTypeConverter {

    @TypeConverter
    fun toType(value: String?): ChannelType? = when (value) {
        null -> null
        "channel" -> ChannelType.Channel
        "radio" -> ChannelType.Radio
        else -> ChannelType.Unknown
    }
}
