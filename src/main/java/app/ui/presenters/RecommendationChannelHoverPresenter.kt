/*
 * Shows the event now airing on a recommended channel in a Leanback hover card: title,
 * description, elapsed-time progress, a subtitle with date and time range, and an age-rating
 * image. Each view holder is its own LifecycleOwner. Binding moves it to STARTED and launches
 * coroutines in its lifecycleScope, which query the event repository and then, if the event has a
 * rating, the rating repository, each through a one-shot flow. Unbinding returns the holder to
 * CREATED and cancels those coroutines, so pending lookups stop writing into a recycled card. The
 * date and time formats are built once per presenter and shared by all its cards.
 */
package app.ui.presenters

import android.text.format.DateFormat
import android.view.View
import android.view.ViewGroup
import androidx.leanback.widget.Presenter
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.lifecycleScope
import app.player2.EventRepositoryHolder
import app.player2.RatingHolder
import app.player2.DateLabelFormatter.formatDateLabel
import app.tvui.HoverChannelCard
import br.umtelecom.playtv.R
import com.bumptech.glide.RequestManager
import eu.obvano.data.model.Recommendation
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlin.math.roundToInt
import android.widget.*
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import app.util.addIfNotNull
import android.net.Uri.parse as imageUrl
import app.util.showIfNotEmpty as show
import kotlinx.coroutines.flow.flow

class RecommendationChannelHoverPresenter(
        private val glide: RequestManager,
        private val currentEventProvider: EventRepositoryHolder,
        private val ratingProvider: RatingHolder
) : Presenter() {

    class HoverViewHolder(val cardView: HoverChannelCard) : ViewHolder(cardView), LifecycleOwner {
        /**
         * Starts at CREATED so that launchWhenCreated blocks can run; bind and unbind switch
         * between STARTED and CREATED.
         */
        val lifecycleRegistry = LifecycleRegistry(this).apply { currentState = Lifecycle.State.CREATED }

        override fun getLifecycle(): Lifecycle = lifecycleRegistry
    }

    override fun onCreateViewHolder(
            parent: ViewGroup?
    ): ViewHolder {
        // Leanback passes a non-null parent here; a null parent throws.
        val context = parent!!.context
        // The formats are built on the first holder creation only, with the locale of that moment,
        // and onBindViewHolder needs them already set. The skeleton "MMMMd" yields a full month
        // name and day, ordered for the locale.
        if (!::dateFormat.isInitialized) {
            val pattern = DateFormat.getBestDateTimePattern(Locale.getDefault(), "MMMMd")
            dateFormat = SimpleDateFormat(pattern, Locale.getDefault())
        }
        if (!::timeFormat.isInitialized) {
            timeFormat = DateFormat.getTimeFormat(context)
        }
        return HoverViewHolder(HoverChannelCard(context))
    }

    private lateinit var dateFormat: java.text.DateFormat
    private lateinit var timeFormat: java.text.DateFormat

    override fun onBindViewHolder(viewHolder: ViewHolder?, item: Any?) {
        if (viewHolder !is HoverViewHolder) return
        // Items without a channel id are skipped, leaving the card with whatever it showed before.
        if (item !is Recommendation || item.channelId == null) return
        viewHolder.lifecycleRegistry.currentState = Lifecycle.State.STARTED
        val hoverCard = viewHolder.cardView
        viewHolder.lifecycleScope.launchWhenCreated {
            // A failing lookup emits null instead of throwing, so errors take the same path as "no
            // event" and clear the card.
            currentEventProvider.findEvent(item.channelId!!, Date())
                .catch { emit(null) }.collect { event ->
                    if (event != null) {
                        // The rating image stays hidden until a rating loads. For the progress
                        // below, an event from 10:00 to 11:00 viewed at 10:15 gives 1 − 45/60 =
                        // 0.25, so progress 25.
                        hoverCard.imageViewRating.visibility = View.INVISIBLE
                        // Percentage of the event's duration that has already elapsed
                        hoverCard.progressBarEventProgress.progress = ((1.0 - (event.end.time - System.currentTimeMillis()).toDouble() / (event.end.time - event.start.time).toDouble()) * 100.0).roundToInt()
                        hoverCard.progressBarEventProgress.visibility = View.VISIBLE
                        hoverCard.textViewDescription.text = event.description
                        hoverCard.textViewTitle.text = event.title
                        // With subtitle "Pilot" and episode 3, the first part is "Pilot (3)". It
                        // is joined by " • " to the date label and the time range. If both
                        // subtitle and episode are missing, the first part is an empty string, not
                        // null.
                        hoverCard.textViewSubtitle.text = buildList {
                            val dateTime = with(hoverCard.context) {
                                buildList {
                                    addIfNotNull(event.subtitle)
                                    addIfNotNull(event.episode?.let { episode -> "($episode)" })
                                }.joinToString(" ")
                            }
                            addIfNotNull(dateTime)
                            val date = formatDateLabel(hoverCard.context, dateFormat, event.start)
                            val from = timeFormat.format(event.start)
                            val to = timeFormat.format(event.end)
                            val at = hoverCard.context.getString(R.string.label_to)
                            // The pattern gives "date, from label to", where the label comes from
                            // R.string.label_to.
                            addIfNotNull(String.format("%s, %s %s %s", date, from, at, to))
                        }.joinToString(" \u2022 ")
                        hoverCard.textViewSubtitle.show()
                        if (event.rating != null) {
                            // This second coroutine shares the holder's scope, so unbinding
                            // cancels it too.
                            viewHolder.lifecycleScope.launchWhenCreated {
                                ratingProvider.findRating(event.rating!!.toInt())
                                    .catch { emit(null) }.collect { rating ->
                                        glide
                                                .load(rating?.image?.let { imageUrl(it) })
                                                .into(hoverCard.imageViewRating)
                                        // Glide receives a null model when there is no rating. The
                                        // view is GONE in that case, and shown once a rating
                                        // exists.
                                        hoverCard.imageViewRating.visibility = if (rating != null) View.VISIBLE else View.GONE
                                    }
                            }
                        }

                    } else {
                        // Resets every field, so a recycled card keeps no text from an earlier
                        // event.
                        hoverCard.imageViewRating.visibility = View.GONE
                        hoverCard.progressBarEventProgress.visibility = View.GONE
                        hoverCard.textViewDescription.text = null
                        hoverCard.textViewTitle.text = null
                        hoverCard.textViewSubtitle.text = null
                    }
                }
        }
    }

    override fun onUnbindViewHolder(viewHolder: ViewHolder?) {
        if (viewHolder !is HoverViewHolder) return
        viewHolder.lifecycleRegistry.currentState = Lifecycle.State.CREATED
        // cancelChildren cancels the running lookups but leaves the scope usable for the next
        // bind.
        viewHolder.lifecycleScope.coroutineContext.cancelChildren()
    }
}

/** One emission: the channel's event at the date, or null when there is none. */
private fun EventRepositoryHolder.findEvent(channelId: Long, date: Date) =
        flow { emit(eventRepository.findWithChannelIdAtDate(channelId, date)) }

/** One emission: the rating for the age, or null when there is none. */
private fun RatingHolder.findRating(age: Int) = flow { emit(ratingRepository.getRating(age)) }

/**
 * Each access calls findViewById again; the result is not cached.
 */
private val View.imageViewRating: ImageView
    get() = findViewById<ImageView>(R.id.imageViewRating)
private val View.progressBarEventProgress: ProgressBar
    get() = findViewById<ProgressBar>(R.id.progressBarEventProgress)
private val View.textViewDescription: TextView
    get() = findViewById<TextView>(R.id.textViewDescription)
private val View.textViewTitle: TextView
    get() = findViewById<TextView>(R.id.textViewTitle)
private val View.textViewSubtitle: TextView
    get() = findViewById<TextView>(R.id.textViewSubtitle)
