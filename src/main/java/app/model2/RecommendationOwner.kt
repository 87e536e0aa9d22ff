/*
 * Closed set of recommendation owners, each exposing an optional key string.
 */
package app.model2

sealed class RecommendationOwner(open val key: String?) {

	object ContinueWatching : RecommendationOwner(key = "continue watching")

	data class Unknown(override val key: String?) : RecommendationOwner(key = key)
}
