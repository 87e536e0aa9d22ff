package converters

import androidx.room.TypeConverter

/**
 * Reads a list of ids stored as one "|"-joined TEXT value (e.g. "3|7|12"), the form the Channel
 * insert writes for its category ids. An empty text is an empty list; NULL stays null.
 */
class IdListConverter {

    @TypeConverter
    fun toIdList(value: String?): List<Long>? = when {
        value == null -> null
        value.isEmpty() -> emptyList()
        else -> value.split('|').map { it.toLong() }
    }
}
