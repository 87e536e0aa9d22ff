package app.ui.presenters

import androidx.leanback.widget.Presenter
import androidx.leanback.widget.PresenterSelector
import eu.obvano.data.model.Recommendation
import eu.obvano.data.model.RecommendationType

/**
 * Picks the card presenter of a recommendation row by the item's RecommendationType. The DI
 * definitions fill [presenters] after construction; a type with no entry, or an item that is not
 * a Recommendation, gets no presenter.
 */
class RecordingsRowPresenter : PresenterSelector() {

    @JvmField
    val presenters: MutableMap<RecommendationType, Presenter> = HashMap()

    override fun getPresenter(item: Any?): Presenter? {
        val recommendation = item as? Recommendation ?: return null
        return presenters[recommendation.type]
    }

    /**
     * Every distinct presenter once (several types share one instance), so the row can create a
     * view type per presenter.
     */
    override fun getPresenters(): Array<Presenter> = presenters.values.distinct().toTypedArray()
}
