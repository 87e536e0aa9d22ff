package app.ui.presenters

import android.content.Context
import android.text.format.DateFormat.getBestDateTimePattern
import android.text.format.DateFormat.getTimeFormat
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.leanback.widget.Presenter
import app.player2.DateLabelFormatter
import app.tvui.MoreItemCardView
import app.util.showIfNotEmpty
import br.umtelecom.playtv.R
import com.bumptech.glide.RequestManager
import eu.obvano.data.model.Recommendation
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlin.math.roundToInt

/**
 * Binds a Recommendation onto a recommendation card of type T: poster, watched progress and the
 * "unavailable" label. Subclasses create the card and its holder.
 */
abstract class BaseCardPresenter<T : MoreItemCardView>(protected val glide: RequestManager) : Presenter() {

    open class ViewHolder(open val cardView: MoreItemCardView) : Presenter.ViewHolder(cardView)

    private lateinit var dateFormat: DateFormat
    private lateinit var timeFormat: DateFormat

    /**
     * Builds the formats once, from the first parent's context, before the first holder is bound;
     * a later locale or 24-hour change is not picked up.
     */
    fun initialize(context: Context) {
        if (!::dateFormat.isInitialized) {
            dateFormat = SimpleDateFormat(getBestDateTimePattern(Locale.getDefault(), "MMMMd"), Locale.getDefault())
        }
        if (!::timeFormat.isInitialized) {
            timeFormat = getTimeFormat(context)
        }
    }

    override fun onBindViewHolder(viewHolder: Presenter.ViewHolder, item: Any) {
        // Other holder or item types leave the card as it was.
        if (viewHolder !is ViewHolder || item !is Recommendation) return
        val cardView = viewHolder.cardView

        glide.load(item.image)
            .error(glide.load(R.drawable.ic_advert_placeholder))
            .into(cardView.findViewById<ImageView>(R.id.image_view_poster))

        // A programme that has not started yet says when it will be available; a locked item is
        // marked unavailable. Otherwise the label is hidden.
        cardView.findViewById<TextView>(R.id.text_view_unavailable).apply {
            val start = item.start
            text = when {
                start != null && start.after(Date()) -> "%s, %s".format(
                    DateLabelFormatter.formatDateLabel(context, dateFormat, start),
                    timeFormat.format(start)
                )
                item.isLocked -> context.getString(R.string.label_unavailable)
                else -> null
            }
            showIfNotEmpty()
        }

        // Percent watched, e.g. follow 900 of duration 3600 gives 25; the bar shows only while
        // the card is selected and something was watched.
        val duration = item.duration
        val follow = item.follow
        val progress = if (duration != null && duration > 0 && follow != null && follow > 0) {
            (follow.toFloat() / duration * 100).roundToInt()
        } else {
            0
        }
        cardView.findViewById<ProgressBar>(R.id.progressBarFollowProgress).progress = progress
        cardView.progressBarVisibleWhenSelected = progress > 0
    }

    override fun onUnbindViewHolder(viewHolder: Presenter.ViewHolder) {
    }
}
