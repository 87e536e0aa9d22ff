package app.util

/**
 * Adds the element only when it is not null; empty strings are still added.
 */
fun <T : Any> MutableCollection<in T>.addIfNotNull(element: T?) {
    if (element != null) add(element)
}
