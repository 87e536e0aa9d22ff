/*
 * Separates a details row with an optional VOD model from a recommendation row.
 */
package app.model

sealed class HomeRowItem {
    data class DetailsRow(val model: VodDetailModel?) : HomeRowItem()
    data class RecommendationRow(val row: eu.obvano.data.model.RecommendationRow) : HomeRowItem()
}
