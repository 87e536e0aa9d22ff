package app.data.repository

/**
 * Makes the `data` maps of MwRequestBody: new mutable maps from request keys to values (numbers,
 * booleans, text, lists, dates or enums, written to JSON by Moshi).
 */
object RequestMapFactory {

    /** A new, empty request map. */
    fun create(): HashMap<String, Any?> = HashMap()

    /** A new request map holding a copy of [entries]; empty when [entries] is null. */
    operator fun invoke(entries: Map<String, Any?>?): HashMap<String, Any?> =
        if (entries == null) HashMap() else HashMap(entries)
}
