package converters

import androidx.room.TypeConverter
import eu.obvano.data.model.DeviceCommand

/**
 * Stores a notification's type (the FCM command it came with) under its constant name. NULL stays
 * null; a name no constant has any more is read as [DeviceCommand.Unknown].
 */
class NotificationTypeConverter {

    @TypeConverter
    fun fromType(type: DeviceCommand?): String? = type?.name

    @TypeConverter
    fun toType(value: String?): DeviceCommand? =
        value?.let { name -> DeviceCommand.values().firstOrNull { it.name == name } ?: DeviceCommand.Unknown }
}
