package app.ui.presenters

import android.view.ViewGroup
import androidx.leanback.widget.Presenter
import app.tvui.MoreItemCardView
import com.bumptech.glide.RequestManager

/**
 * Recommendation card without playback: poster, watched progress and the "unavailable" label, as
 * bound by BaseCardPresenter. PreviewRecommendationPresenter adds the video preview on top.
 */
open class GenericRecommendationPresenter(glide: RequestManager) : BaseCardPresenter<MoreItemCardView>(glide) {

    override fun onCreateViewHolder(parent: ViewGroup): Presenter.ViewHolder {
        // The date and time formats come from the first parent's context.
        initialize(parent.context)
        return BaseCardPresenter.ViewHolder(MoreItemCardView(parent.context))
    }
}
