/*
 * Separates a details row, whose event model is required, from a recommendation row.
 */
package app.model

sealed class SearchRowItem {
    data class DetailsRow(val model: EventDetailModel) : SearchRowItem() {
        /**
         * Builds a new row and leaves this one unchanged.
         */
        fun withModel(model: EventDetailModel) = DetailsRow(model)
    }

    data class RecommendationRow(val row: eu.obvano.data.model.RecommendationRow) : SearchRowItem()
}
