/*
 * Separates a details row with an optional recording model from a recommendation row.
 */
package app.model

sealed class FavoritesRowItem {
    data class DetailsRow(val model: RecordingDetailModel?) : FavoritesRowItem() {
        /**
         * Builds a new row and leaves this one unchanged.
         */
        fun withModel(model: RecordingDetailModel?) = DetailsRow(model)
    }

    data class RecommendationRow(val row: eu.obvano.data.model.RecommendationRow) : FavoritesRowItem()
}
