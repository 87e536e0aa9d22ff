/*
 * Separates a header row built from a recordings report from a row of recordings.
 */
package app.model

import eu.obvano.data.model.RecommendationRow
import app.model2.RecordingsReport

sealed class ReportRowItem {
    data class HeaderRow(val report: RecordingsReport) : ReportRowItem()
    data class RecordingsRow(val row: RecommendationRow) : ReportRowItem()
}
