/*
 * Separates a details row with an optional model from a recommendation row.
 */
package app.model

sealed class BrowseRowItem {
    data class DetailsRow(val model: CategoryDetailModel?) : BrowseRowItem()
    data class RecommendationRow(val row: eu.obvano.data.model.RecommendationRow) : BrowseRowItem()
}
