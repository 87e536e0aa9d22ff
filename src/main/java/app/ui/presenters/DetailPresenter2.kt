/*
 * Binds an EventDetailModel into a DetailsHeaderView for a Leanback detail screen, covering action
 * buttons, Glide-loaded logo, poster and rating images, follow progress, the date range and a
 * composed subtitle line. onCreateViewHolder first initialises the shared date and time formats,
 * which onBindViewHolder needs, and then wraps a new header view. Binding sets every child view
 * from the item and installs click listeners that forward action resource ids to the presenter's
 * listener. The isLive flag hides the play button and follow progress and forces the restart
 * button visible. The record and My List listeners pick add or remove actions from the button's
 * current state.
 */
package app.ui.presenters

import android.content.Context
import android.content.res.ColorStateList
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import androidx.leanback.widget.Presenter

import app.util.addIfNotNull
import androidx.core.net.toUri as toImageUrl
import kotlin.math.roundToInt as toPixels
import androidx.core.net.toUri as toPosterUrl
import app.util.showIfNotEmpty as updateVisibility
import com.bumptech.glide.RequestManager
import app.model.EventDetailModel
import app.model.PlaybackAction
import app.player2.DateLabelFormatter
import app.player2.IndexListener
import app.tvui.DetailsHeaderView

import br.umtelecom.playtv.R

import eu.obvano.tv.views.BuyButton
import eu.obvano.tv.views.MyListButton
import eu.obvano.tv.views.OpenCategoryButton
import eu.obvano.tv.views.PlayButton
import eu.obvano.tv.views.PlayFromBeginningButton
import eu.obvano.tv.views.RecordButton

import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.concurrent.TimeUnit

/**
 * isLive switches the button and progress layout for live content; progressTint, when non-null, is
 * applied as a single-colour tint to the follow progress bar.
 */
open class DetailPresenter2(
        private val glide: RequestManager,
        private val isLive: Boolean,
        private val progressTint: Int?
) : Presenter() {

    /**
     * Both formats are shared by every holder of this presenter and are read during bind, so
     * reading them before ensureDateFormats has run throws UninitializedPropertyAccessException.
     */
    lateinit var dateFormat: DateFormat
    lateinit var timeFormat: DateFormat

    /**
     * Receives action resource ids from button clicks; while null, clicks have no effect.
     */
    var listener: IndexListener? = null


    override fun onCreateViewHolder(parent: ViewGroup): Presenter.ViewHolder {
        // Creating the formats here guarantees they exist before any bind, because a holder must
        // be created before it is bound.
        ensureDateFormats(parent.context)

        return DetailViewHolder(
                DetailsHeaderView(parent.context))
    }

    /**
     * Each format is created only once, so later calls with a different context or locale keep the
     * first values.
     */
    fun ensureDateFormats(context: Context) {
        if (!this::dateFormat.isInitialized) {
            // Asks the platform for the locale's best ordering of full month name and day, so the
            // field order follows local convention instead of a fixed pattern.
            val pattern = android.text.format.DateFormat.getBestDateTimePattern(Locale.getDefault(), "MMMMd")
            dateFormat = SimpleDateFormat(pattern, Locale.getDefault())
        }
        if (!this::timeFormat.isInitialized) {
            timeFormat = android.text.format.DateFormat.getTimeFormat(context)
        }
    }

    open class DetailViewHolder(val cardView: DetailsHeaderView) : Presenter.ViewHolder(cardView) {
        init {
            // The buy button is hidden once at construction, and bind never makes it visible
            // again.
            cardView.findViewById<BuyButton>(R.id.buttonBuy).visibility = View.GONE
        }
    }

    override fun onBindViewHolder(viewHolder: Presenter.ViewHolder, item: Any) {
        // Any other holder or item type is left untouched without error.
        if (viewHolder is DetailViewHolder && item is EventDetailModel) {
            with(viewHolder.cardView) {

                // My List
                findViewById<MyListButton>(R.id.buttonMyList).apply {
                    visibility = if (item.isMyListButtonVisible) View.VISIBLE else View.GONE
                    state = item.myListButtonState
                }

                // Open category
                findViewById<OpenCategoryButton>(R.id.buttonOpenCategory).apply {
                    // The label falls back to a generic string when no name is present, but
                    // visibility depends only on categoryId.
                    text = item.event.categoryName ?: resources.getString(R.string.label_go_to_category_detail)
                    visibility = if (item.event.categoryId != null) View.VISIBLE else View.GONE
                }

                // Play
                findViewById<PlayButton>(R.id.buttonPlay).apply {
                    state = item.playButtonState
                    // Hidden for live content even when the item offers a playback action.
                    visibility = if (!isLive && item.playButtonState != PlaybackAction.NoPlaybackAction)
                        View.VISIBLE else View.GONE
                }

                // Restart
                findViewById<PlayFromBeginningButton>(R.id.buttonPlayFromBeginning).apply {
                    // Restart appears for live content, or when part of the event has already been
                    // followed (follow above zero; null counts as zero).
                    visibility = if (isLive || (item.event.follow ?: 0) > 0) View.VISIBLE else View.GONE
                }

                // Record
                findViewById<RecordButton>(R.id.buttonRecord).apply {
                    state = item.recordButtonState
                    visibility = if (item.isRecordingAvailable) View.VISIBLE else View.GONE
                }

                // Channel logo
                glide.load(item.channel.logo.toImageUrl()).into(findViewById<ImageView>(R.id.imageViewChannelLogo))

                // Poster
                val posterContainer = findViewById<FrameLayout>(R.id.posterContainer)
                val imageWidth = item.event.imageWidth?.toFloat()
                val imageHeight = item.event.imageHeight?.toFloat()
                val posterWidth: Int
                val posterHeight: Int
                // Known dimensions fit the image inside a square of detail_poster_size along its
                // longer side. For example, with a size of 300, a 1000x1500 image gives aspect
                // 0.667, so the box is 200x300, and a 1920x1080 image gives aspect 1.778, so the
                // box is 300x169.
                if (imageWidth != null && imageHeight != null && imageHeight > 0) {
                    // Bounds adjustment is turned off because the container is given an explicit
                    // size matching the aspect ratio.
                    posterContainer.findViewById<ImageView>(R.id.imageViewPoster).adjustViewBounds = false
                    val aspect = imageWidth / imageHeight
                    val posterViewSize = posterContainer.resources.getDimensionPixelSize(R.dimen.detail_poster_size)
                    if (aspect < 1) {
                        posterWidth = (posterViewSize * aspect).toPixels()
                        posterHeight = posterViewSize
                    } else {
                        posterWidth = posterViewSize
                        posterHeight = if (aspect > 1) (posterViewSize / aspect).toPixels() else posterViewSize
                    }
                } else {
                    // Without usable dimensions, the container wraps its content and the image
                    // view sizes itself from the loaded drawable.
                    posterContainer.findViewById<ImageView>(R.id.imageViewPoster).adjustViewBounds = true
                    posterWidth = ViewGroup.LayoutParams.WRAP_CONTENT
                    posterHeight = ViewGroup.LayoutParams.WRAP_CONTENT
                }
                val params = posterContainer.layoutParams
                params.width = posterWidth
                params.height = posterHeight
                // The params object is assigned back so the container takes the changed size.
                posterContainer.layoutParams = params
                val posterUrl = item.event.image?.toPosterUrl()
                // The placeholder is set for this request, which may run with a null URL when the
                // event has no image.
                glide.load(posterUrl).placeholder(R.drawable.ic_advert_placeholder).into(findViewById<ImageView>(R.id.imageViewPoster))

                // IMDB
                findViewById<ImageView>(R.id.imageViewImdb).visibility = if (item.event.imdbRating != null) View.VISIBLE else View.GONE

                // Rating
                glide.load(item.ratingImage?.toImageUrl()).into(findViewById<ImageView>(R.id.imageViewRating))
                // The rating view is shown only when the item carries a rating image.
                findViewById<ImageView>(R.id.imageViewRating).visibility = if (item.ratingImage != null) View.VISIBLE else View.GONE

                // Follow progress
                findViewById<ProgressBar>(R.id.progressBarFollowProgress).apply {
                    progress = with(item.event) {
                        // follow is compared against the event length in seconds, so it is treated
                        // as seconds. For example, a 3600 s event with follow 900 gives 0.25, so
                        // progress is 25.
                        val duration = TimeUnit.MILLISECONDS.toSeconds(end.time - start.time)
                        val follow = follow
                        if (duration > 0 && follow != null && follow > 0) {
                            val progress = follow.toFloat() / duration

                            (progress * 100).toPixels()
                        } else {
                            0
                        }
                    }
                    // Without a tint, the bar keeps the tint from its layout or theme.
                    progressTint?.let { progressTintList = ColorStateList.valueOf(it) }
                }
                // Elvis binds tighter than the comparison here, so the bar is hidden when live or
                // when follow is null or not positive.
                findViewById<ProgressBar>(R.id.progressBarFollowProgress).visibility = if (isLive || item.event.follow ?: 0 <= 0) View.GONE else View.VISIBLE

                // Date
                findViewById<TextView>(R.id.textViewDate).text = with(item.event) {
                    context.run {
                        // Joins the date label, the start time, the "to" string and the end time,
                        // with a comma after the date label.
                        String.format("%s, %s %s %s",
                                DateLabelFormatter.formatDateLabel(this, dateFormat, start),
                                timeFormat.format(start),
                                getString(R.string.label_to),
                                timeFormat.format(end))
                    }
                }

                // Description
                findViewById<TextView>(R.id.textViewDescription).text = item.event.description

                // Follow left
                findViewById<TextView>(R.id.textViewFollowLeft).apply {
                    text = with(item.event) {
                        val duration = TimeUnit.MILLISECONDS.toSeconds(end.time - start.time)
                        val follow = follow
                        if (duration > 0 && follow != null && follow > 0) {
                            // The remaining seconds are converted to whole minutes, truncated. For
                            // example, a 3600 s event with follow 900 leaves 2700 s, shown as 45.
                            String.format("%d %s", TimeUnit.SECONDS.toMinutes(duration - follow), context.getString(R.string.label_minutes_left))
                        } else {
                            null
                        }
                    }

                    // Visibility is updated from the text just set, so the view follows whether a
                    // remaining-time string was produced.
                    updateVisibility()
                }

                // IMDB
                findViewById<TextView>(R.id.textViewImdb).text = item.event.imdbRating?.let { String.format("%.1f/10", it) }
                // The rating is formatted with one decimal, e.g. 8.0 becomes "8.0/10", and the
                // view's visibility follows whether a rating produced text.
                findViewById<TextView>(R.id.textViewImdb).updateVisibility()

                // Subtitle
                findViewById<TextView>(R.id.textViewSubtitle).apply {
                    text = run {
                        val event = item.event
                        val subtitle = mutableListOf<String>()
                        val subtitleWithEpisode = mutableListOf<String>()

                        subtitleWithEpisode.addIfNotNull(event.subtitle)
                        val episode = event.episode
                        // A blank or missing episode is skipped; otherwise it is wrapped in
                        // parentheses and placed after the subtitle.
                        subtitleWithEpisode.addIfNotNull(if (episode.isNullOrBlank()) null else String.format("(%s)", event.episode))

                        // Subtitle and episode are joined with a space into the first segment,
                        // e.g. "Pilot (S1E1)".
                        subtitle.addIfNotNull(subtitleWithEpisode.joinToString(" "))
                        subtitle.addIfNotNull(event.genres)
                        subtitle.addIfNotNull(event.origin)
                        subtitle.addIfNotNull(event.released)

                        // Segments are separated by a bullet, e.g. "Pilot (S1E1) • Drama • 2019".
                        subtitle.joinToString(" \u2022 ")
                    }

                    updateVisibility()
                }

                // Title
                findViewById<TextView>(R.id.textViewTitle).text = item.event.title

                // Listeners
                findViewById<OpenCategoryButton>(R.id.buttonOpenCategory).setOnClickListener { listener?.onIndexSelected(R.id.action_open_category) }
                // The lambdas read presenter.listener when clicked, not when bound, so a listener
                // assigned after binding still receives the actions.
                findViewById<PlayButton>(R.id.buttonPlay).setOnClickListener { listener?.onIndexSelected(R.id.action_play) }
                findViewById<PlayFromBeginningButton>(R.id.buttonPlayFromBeginning).setOnClickListener { listener?.onIndexSelected(R.id.action_play_from_beginning) }
                // New listener objects replace the previous ones on every bind, so each holds the
                // view and item of the latest bind.
                findViewById<RecordButton>(R.id.buttonRecord).setOnClickListener(RecordClickListener(this, this@DetailPresenter2, item))
                findViewById<MyListButton>(R.id.buttonMyList).setOnClickListener(MyListClickListener(this, this@DetailPresenter2, item))
            }
        }
    }

    override fun onUnbindViewHolder(viewHolder: Presenter.ViewHolder) {
    }

    /**
     * Turns a record button click into a record or remove-recording action.
     */
    class RecordClickListener(private val detailsView: DetailsHeaderView,
                              private val presenter: DetailPresenter2,
                              private val item: Any) : View.OnClickListener {

        /**
         * The action comes from the button's state at click time, which bind set from
         * recordButtonState; any ordinal other than the two handled does nothing.
         */
        override fun onClick(v: View?) {
            with(detailsView) {
                // The first button state records, the third removes the recording
                when (findViewById<RecordButton>(R.id.buttonRecord).state.ordinal) {
                    0 -> {
                        presenter.listener?.onIndexSelected(R.id.action_record)
                    }

                    2 -> {
                        presenter.listener?.onIndexSelected(R.id.action_remove_from_recordings)
                    }

                    else -> {
                    }
                }
            }
        }
    }

    /**
     * Turns a My List button click into an add or remove action.
     */
    class MyListClickListener(private val detailsView: DetailsHeaderView,
                              private val presenter: DetailPresenter2,
                              private val item: Any) : View.OnClickListener {

        /**
         * The state is read from the button as bound from myListButtonState; ordinals other than
         * the two handled send nothing to the listener.
         */
        override fun onClick(v: View?) {
            with(detailsView) {
                // The first button state adds to the list, the third removes from it
                when (findViewById<MyListButton>(R.id.buttonMyList).state.ordinal) {
                    0 -> {
                        presenter.listener?.onIndexSelected(R.id.action_add_to_my_list)
                    }

                    2 -> {
                        presenter.listener?.onIndexSelected(R.id.action_remove_from_my_list)
                    }

                    else -> {
                    }
                }
            }
        }
    }
}
