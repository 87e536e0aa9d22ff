/*
 * Binds Recommendation items into hover cards for a Leanback row: title, channel logo, a composed
 * subtitle line, a description and a rating badge that loads asynchronously. Each card's
 * ViewHolder is its own LifecycleOwner. Bind moves it to STARTED and launches a coroutine in its
 * lifecycleScope that collects the rating flow, and unbind cancels that job and returns it to
 * CREATED. The date and time formats are created on the first onCreateViewHolder call and then
 * shared by every later bind.
 */
package app.ui.presenters

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.net.toUri as toImageUri
import androidx.core.view.isVisible
import androidx.leanback.widget.Presenter
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.lifecycleScope
import app.player2.RatingHolder
import app.player2.DateLabelFormatter
import app.tvui.HoverRecommendationCard
import app.util.addIfNotNull
import br.umtelecom.playtv.R
import com.bumptech.glide.RequestManager
import eu.obvano.data.model.Recommendation
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.collect

class RecommendationPresenter2(
    private val glide: RequestManager,
    private val ratingProvider: RatingHolder,
) : Presenter() {
    /**
     * Lateinit fields set in onCreateViewHolder and read by buildSubtitle, so no subtitle can be
     * built before a view holder has been created.
     */
    private lateinit var timeFormat: DateFormat
    private lateinit var dateFormat: DateFormat

    override fun onCreateViewHolder(parent: ViewGroup?): ViewHolder {
        val context = parent!!.context
        // The guards keep the formats for the presenter's lifetime, so later holders reuse the
        // first pattern instead of recomputing it.
        if (!::dateFormat.isInitialized) {
            // The skeleton "MMMMd" asks for a full month name and a day of month, ordered the way
            // the default locale expects.
            val bestDateTimePattern =
                android.text.format.DateFormat.getBestDateTimePattern(Locale.getDefault(), "MMMMd")
            dateFormat = SimpleDateFormat(bestDateTimePattern, Locale.getDefault())
        }
        if (!::timeFormat.isInitialized) {
            // This time format follows the device's 12- or 24-hour setting.
            timeFormat = android.text.format.DateFormat.getTimeFormat(context)
        }

        return ViewHolder(HoverRecommendationCard(parent.context))
    }

    override fun onBindViewHolder(viewHolder: Presenter.ViewHolder?, item: Any?) {
        if (viewHolder is ViewHolder && item is Recommendation) {
            viewHolder.lifecycleRegistry.currentState = Lifecycle.State.STARTED
            val cardView = viewHolder.view

            cardView.findViewById<TextView>(R.id.text_view_title).text =  item.title
            cardView.findViewById<ImageView>(R.id.image_view_channel_logo).apply {
                glide.load(item.channelLogo?.toImageUri()).into(this)
                visibility = if (item.channelLogo == null) View.GONE else View.VISIBLE
            }
            cardView.findViewById<TextView>(R.id.text_view_subtitle).apply {
                text = item.buildSubtitle(context)
                isVisible = !text.isNullOrEmpty()
            }


            cardView.findViewById<TextView>(R.id.text_view_description).apply {
                text = item.description
                isVisible = !text.isNullOrEmpty()
            }
            // Reads the subtitle view's visibility, so it must come after the subtitle is bound;
            // the container hides only when there is no logo and no subtitle text.
            cardView.findViewById<LinearLayout>(R.id.subtitle_container).apply {
                isVisible =
                    item.channelLogo != null || cardView.findViewById<TextView>(R.id.text_view_subtitle).isVisible
            }
            // The badge is hidden first so a recycled card never shows the previous item's rating
            // while a lookup is pending or when this item has none.
            cardView.findViewById<ImageView>(R.id.image_view_rating).apply {
                isVisible = false
            }

            // A null rating skips the lookup entirely, leaving the badge hidden.
            val ratingId = item.rating?.toInt()
            if (ratingId != null) {
                // The job is kept on the holder so unbind can cancel it before the card is reused
                // for another item.
                viewHolder.ratingJob = viewHolder.lifecycleScope.launch {
                    ratingProvider.ratingSource(ratingId)
                        // A failed lookup is treated as "no rating", which hides the badge.
                        .catch { emit(null) }
                        .collect { rating ->
                            glide.load(rating?.image?.toImageUri())
                                .into(cardView.findViewById<ImageView>(R.id.image_view_rating))
                            // The badge shows only for a non-null rating, which includes the null
                            // emitted after a failed lookup.
                            cardView.findViewById<ImageView>(R.id.image_view_rating).isVisible =
                                rating != null
                        }
                }
            }

        }
    }

    /**
     * Cancelling the rating job stops the collection started in bind, since lifecycleScope
     * cancels its jobs only on DESTROYED; moving back to CREATED keeps the holder reusable.
     */
    override fun onUnbindViewHolder(viewHolder: Presenter.ViewHolder?) {
        if (viewHolder is ViewHolder) {
            viewHolder.ratingJob?.cancel()
            viewHolder.lifecycleRegistry.markState(Lifecycle.State.CREATED)
        }
    }

    /**
     * Joins the non-null parts with " • ": the subtitle and parenthesised episode, the channel
     * name, a date-and-time range, and the minutes left. For example, subtitle "Finale" and
     * episode "S2E5" give "Finale (S2E5)".
     */
    private fun Recommendation.buildSubtitle(context: Context): String {
        return buildList {
            add(
                buildList {
                    addIfNotNull(subtitle)
                    addIfNotNull(episode?.let { "($it)" })
                }.joinToString(" ")
            )
            addIfNotNull(channelName)
            if (start != null && end != null) {
                addIfNotNull("%s, %s %s %s".format(
                    DateLabelFormatter.formatDateLabel(context, dateFormat, start),
                    timeFormat.format(start!!),
                    context.getString(R.string.label_to),
                    timeFormat.format(end!!),
                ))
            }
            // Needs both duration and follow to be positive. Duration 3600 and follow 1200 leave
            // 2400 seconds, shown as 40 with the minutes-left label. toMinutes truncates, so 150
            // seconds show as 2.
            addIfNotNull(
                if ((duration ?: 0L) > 0 && (follow ?: 0) > 0) {
                    "%d %s".format(
                        TimeUnit.SECONDS.toMinutes(duration!! - follow!!),
                        context.getString(R.string.label_minutes_left),
                    )
                } else null
            )
        }.joinToString(" • ")
    }

    class ViewHolder(
        view: HoverRecommendationCard,
    ) : Presenter.ViewHolder(view), LifecycleOwner {
        val lifecycleRegistry = LifecycleRegistry(this)
        var ratingJob: Job? = null

        init {
            // A holder starts at CREATED and only reaches STARTED while it is bound to an item.
            lifecycleRegistry.currentState = Lifecycle.State.CREATED
        }

        override fun getLifecycle(): Lifecycle
            = lifecycleRegistry
    }
}

/** One emission: the rating for the age, or null when there is none. */
private fun RatingHolder.ratingSource(age: Int) = flow { emit(ratingRepository.getRating(age)) }
