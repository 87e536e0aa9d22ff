package converters

import androidx.room.TypeConverter
import java.util.Date

/**
 * Room converter for dates. A date is stored as its epoch milliseconds (an INTEGER column), so SQL
 * comparisons such as `end < ?` compare instants. null stays null in both directions.
 */
class DateConverter {

    @TypeConverter
    fun toTimestamp(date: Date?): Long? = date?.time

    @TypeConverter
    fun fromTimestamp(timestamp: Long?): Date? = timestamp?.let { Date(it) }
}
