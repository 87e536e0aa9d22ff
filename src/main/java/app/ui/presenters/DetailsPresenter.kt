/*
 * Binds a RecordingDetailModel into a DetailsHeaderView for a Leanback details screen.
 * onCreateViewHolder builds the header and prepares the shared date and time formats, and
 * onBindViewHolder then fills the buttons, images, progress and texts from the model and the
 * recording inside it. Images are loaded through the Glide RequestManager passed in. The
 * isReadOnly flag hides the play button, record button, progress bar and minutes-left text. Button
 * clicks become action resource ids passed to actionListener, which the caller sets and may leave
 * null.
 */
package app.ui.presenters

import com.bumptech.glide.RequestManager as f_2
import android.content.Context
import android.content.res.ColorStateList
import android.view.View
import android.view.ViewGroup
import androidx.leanback.widget.Presenter
import app.model.PlaybackAction
import app.model.RecordButtonState
import app.model.RecordingDetailModel
import app.player2.IndexListener
import app.player2.DateLabelFormatter.formatDateLabel
import app.tvui.DetailsHeaderView
import app.util.addIfNotNull
import kotlin.math.roundToInt as roundToPx
import app.util.showIfNotEmpty
import androidx.core.net.toUri as toImageUri
import androidx.core.net.toUri
import br.umtelecom.playtv.R
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.concurrent.TimeUnit
import android.widget.*
import eu.obvano.tv.views.*

open class DetailsPresenter(private val imageLoader: f_2, private val isReadOnly: Boolean,
                       progressTintColor: Int?) : Presenter() {


    // Set only by initDateFormats, which must run before any bind, or reading these lateinit
    // fields throws.
    private lateinit var dateFormat: DateFormat
    private lateinit var timeFormat: DateFormat
    private val progressTintColor: Int?
    var actionListener: IndexListener? = null

    // The buy button is hidden once, when the holder is created, and no bind shows it again.
    open class DetailsViewHolder(val cardView: DetailsHeaderView) : Presenter.ViewHolder(cardView) {
        init {
            cardView.buttonBuy.visibility = View.GONE
        }
    }

    // Reads the button state when the click happens, not when the view is bound, so a state
    // changed after binding is still respected. Ordinal 0 asks to record, ordinal 2 asks to remove
    // the recording, and any other ordinal does nothing.
    class RecordClickListener(private val headerView: DetailsHeaderView,
                              private val presenter: DetailsPresenter, private val item: Any) : View.OnClickListener {
        override fun onClick(view: View) {
            // Dispatch by the position of the button state in its enum
            when (headerView.buttonRecord.state.ordinal) {
                0 -> presenter.actionListener?.onIndexSelected(R.id.action_record)

                2 -> presenter.actionListener?.onIndexSelected(R.id.action_remove_from_recordings)
            }
        }
    }

    // Works like RecordClickListener but for the my-list button: ordinal 0 adds to the list, 2
    // removes, and others are ignored.
    class MyListClickListener(private val headerView: DetailsHeaderView,
                              private val presenter: DetailsPresenter, private val item: Any) : View.OnClickListener {
        override fun onClick(view: View) {
            // Dispatch by the position of the button state in its enum
            when (headerView.buttonMyList.state.ordinal) {
                0 -> presenter.actionListener?.onIndexSelected(R.id.action_add_to_my_list)

                2 -> presenter.actionListener?.onIndexSelected(R.id.action_remove_from_my_list)
            }
        }
    }

    init {
        this.progressTintColor = progressTintColor
    }

    override fun onCreateViewHolder(parent: ViewGroup): ViewHolder {
        // Runs before any bind so the lateinit formats used by onBindViewHolder exist; after the
        // first holder, later calls leave them unchanged.
        initDateFormats(parent.context)
        val cardView = DetailsHeaderView(parent.context)
        return DetailsViewHolder(cardView)
    }

    override fun onBindViewHolder(viewHolder: ViewHolder, item: Any) {
        // Holders or items of any other type are skipped without error.
        if (viewHolder !is DetailsViewHolder) return
        if (item !is RecordingDetailModel) return

        val cardView = viewHolder.cardView

        val recording = item.recording

        cardView.buttonMyList.visibility = if (item.isMyListButtonVisible) View.VISIBLE else View.GONE
        cardView.buttonMyList.state = item.myListButtonState
        cardView.buttonOpenCategory.text = recording.categoryName
        cardView.buttonOpenCategory.visibility = if (recording.categoryId != null) View.VISIBLE else View.GONE
        // Resume is chosen only when the recording is playable and has a positive follow value. A
        // null or zero follow gives Play, and an unplayable recording gives NoPlaybackAction.
        cardView.buttonPlay.state = if (recording.isPlayable && (recording.follow ?: 0) > 0) {
            PlaybackAction.ResumeAction()
        } else if (recording.isPlayable) {
            PlaybackAction.PlayAction()
        } else {
            PlaybackAction.NoPlaybackAction
        }
        cardView.buttonPlay.visibility = if (isReadOnly || !recording.isPlayable) View.GONE else View.VISIBLE
        // In read-only mode this button stays visible even though the play button is hidden, so it
        // is the only playback entry there; elsewhere it needs a playable recording.
        cardView.buttonPlayFromBeginning.visibility = if (isReadOnly || (recording.isPlayable && (recording.follow ?: 0) > 0)) View.VISIBLE else View.GONE
        cardView.buttonRecord.state = item.recordButtonState
        cardView.buttonRecord.visibility = if (isReadOnly || item.recordButtonState == RecordButtonState.UnavailableForRecording) View.GONE else View.VISIBLE

        imageLoader
                .load(item.channel.logo.toImageUri())
                .into(cardView.imageViewChannelLogo)

        cardView.posterContainer.apply {
            val imageWidth = recording.imageWidth?.toFloat()
            val imageHeight = recording.imageHeight?.toFloat()
            // The existing params are changed in place and then assigned back below, because the
            // reassignment is what makes the view lay itself out again.
            val lp = layoutParams as ViewGroup.LayoutParams

            // The height check keeps the division below from dividing by zero. Without both sizes,
            // the poster falls back to wrap_content.
            if (imageWidth != null && imageHeight != null && imageHeight > 0) {
                imageViewPoster.adjustViewBounds = false
                val aspectRatio = imageWidth / imageHeight
                val posterMaxSize = resources.getDimensionPixelSize(R.dimen.detail_poster_size)
                // For a 1280x720 image with a max size of 300 px, the ratio is about 1.78, giving
                // 300x169. A 600x900 image gives a ratio of about 0.67 and a size of 200x300.
                when {
                    aspectRatio < 1 -> {
                        lp.width = (posterMaxSize * aspectRatio).roundToPx()
                        lp.height = posterMaxSize
                    }

                    aspectRatio > 1 -> {
                        lp.width = posterMaxSize
                        lp.height = (posterMaxSize / aspectRatio).roundToPx()
                    }

                    else -> {
                        lp.width = posterMaxSize
                        lp.height = posterMaxSize
                    }
                }
            } else {
                // With wrap_content, adjustViewBounds lets the ImageView keep the drawable's
                // aspect ratio itself.
                imageViewPoster.adjustViewBounds = true
                lp.width = ViewGroup.LayoutParams.WRAP_CONTENT
                lp.height = ViewGroup.LayoutParams.WRAP_CONTENT
            }

            layoutParams = lp
        }

        // If loading the poster fails, the placeholder drawable is loaded in its place.
        imageLoader
                .load(recording.image?.toUri())
                .error(imageLoader.load(R.drawable.ic_advert_placeholder))
                .into(cardView.imageViewPoster)

        cardView.imageViewImdb.visibility = if (recording.imdbRating != null) View.VISIBLE else View.GONE
        // A null rating image is still passed to the loader, and the visibility line below hides
        // the view.
        imageLoader.load(item.ratingImage?.toImageUri()).into(cardView.imageViewRating)
        cardView.imageViewRating.visibility = if (item.ratingImage != null) View.VISIBLE else View.GONE

        // Duration in seconds, from the gap between end and start. Follow is treated as seconds
        // into it.
        val recordingDuration = TimeUnit.MILLISECONDS.toSeconds(recording.end.time - recording.start.time)
        val followSec = recording.follow
        // The positive-follow check ensures followSec is non-null at the !!. For example, 900 s
        // followed of a 3600 s recording gives 25. A zero duration gives 0, which avoids dividing
        // by it.
        val progress = if (recordingDuration > 0L && (followSec ?: 0) > 0) { (followSec!!.toFloat() / recordingDuration * 100).roundToPx() } else { 0 }

        cardView.progressBarFollowProgress.progress = progress
        // Tint is applied only when a color was given to the constructor.
        progressTintColor?.let { cardView.progressBarFollowProgress.progressTintList = ColorStateList.valueOf(it) }
        cardView.progressBarFollowProgress.visibility = if (isReadOnly || (followSec ?: 0) <= 0) View.GONE else View.VISIBLE

        // Gives "<date label>, <start time> <to label> <end time>", with times in the 12- or
        // 24-hour form chosen by the device settings.
        cardView.textViewDate.text = String.format("%s, %s %s %s",
                formatDateLabel(cardView.context, dateFormat, recording.start), timeFormat.format(recording.start),
                cardView.context.getString(R.string.label_to), timeFormat.format(recording.end))
        cardView.textViewDescription.text = recording.description
        // Remaining seconds are cut down to whole minutes. For example, 3600 - 900 = 2700 s gives
        // "45", and 2730 s also gives 45.
        cardView.textViewFollowLeft.text = if (!isReadOnly && recordingDuration > 0 && (recording.follow ?: 0) > 0) {
            "%d %s".format(TimeUnit.SECONDS.toMinutes(recordingDuration - recording.follow!!), cardView.context.getString(R.string.label_minutes_left))
        } else {
            null
        }
        cardView.textViewFollowLeft.showIfNotEmpty()
        // Formatted in the default locale, so 8.24 shows as "8.2/10" and may use a comma as the
        // decimal separator.
        cardView.textViewImdb.text = recording.imdbRating?.let { "%.1f/10".format(it) }
        cardView.textViewImdb.showIfNotEmpty()
        var subtitleItems = mutableListOf<String>()
        // Subtitle and episode are joined by a space, with a blank episode dropped before it is
        // wrapped. For example, "Pilot" and "S1E1" become "Pilot (S1E1)", which then leads the " •
        // "-separated line.
        subtitleItems.addIfNotNull(mutableListOf<String?>().apply {
            addIfNotNull(recording.subtitle)
            addIfNotNull(recording.episode?.takeIf(String::isNotBlank)?.let { "(%s)".format(it) })
        }.joinToString(" "))
        subtitleItems.addIfNotNull(recording.genres)
        subtitleItems.addIfNotNull(recording.origin)
        subtitleItems.addIfNotNull(recording.released)
        cardView.textViewSubtitle.text = subtitleItems.joinToString(" • ")
        cardView.textViewSubtitle.showIfNotEmpty()
        cardView.textViewTitle.text = recording.title

        // The listeners read actionListener when clicked, so a listener assigned after binding
        // still gets these clicks.
        cardView.buttonOpenCategory.setOnClickListener { actionListener?.onIndexSelected(R.id.action_open_category) }
        cardView.buttonPlay.setOnClickListener { actionListener?.onIndexSelected(R.id.action_play) }
        cardView.buttonPlayFromBeginning.setOnClickListener { actionListener?.onIndexSelected(R.id.action_play_from_beginning) }
        cardView.buttonRecord.setOnClickListener(RecordClickListener(cardView, this, item))
        cardView.buttonMyList.setOnClickListener(MyListClickListener(cardView, this, item))
    }

    fun initDateFormats(context: Context) {
        if (!::dateFormat.isInitialized) {
            // Asks the platform for the default locale's ordering of full month name and day. The
            // pattern is fixed at first use.
            val template = android.text.format.DateFormat.getBestDateTimePattern(Locale.getDefault(), "MMMMd")
            dateFormat = SimpleDateFormat(template, Locale.getDefault())
        }
        if (!::timeFormat.isInitialized) {
            // getTimeFormat follows the context's 12- or 24-hour setting.
            timeFormat = android.text.format.DateFormat.getTimeFormat(context)
        }
    }

    // Nothing is cleared on unbind. Texts, images and listeners stay until the next bind
    // overwrites them.
    override fun onUnbindViewHolder(viewHolder: ViewHolder) = Unit
}

/**
 * Each of these file-private getters calls findViewById on every access, so every touch of a child
 * during a bind repeats the lookup.
 */
private val View.buttonBuy: BuyButton
    get() = findViewById<BuyButton>(R.id.buttonBuy)
private val View.buttonRecord: RecordButton
    get() = findViewById<RecordButton>(R.id.buttonRecord)
private val View.buttonMyList: MyListButton
    get() = findViewById<MyListButton>(R.id.buttonMyList)
private val View.buttonOpenCategory: OpenCategoryButton
    get() = findViewById<OpenCategoryButton>(R.id.buttonOpenCategory)
private val View.buttonPlay: PlayButton
    get() = findViewById<PlayButton>(R.id.buttonPlay)
private val View.buttonPlayFromBeginning: PlayFromBeginningButton
    get() = findViewById<PlayFromBeginningButton>(R.id.buttonPlayFromBeginning)
private val View.imageViewChannelLogo: ImageView
    get() = findViewById<ImageView>(R.id.imageViewChannelLogo)
private val View.posterContainer: FrameLayout
    get() = findViewById<FrameLayout>(R.id.posterContainer)
private val View.imageViewPoster: ImageView
    get() = findViewById<ImageView>(R.id.imageViewPoster)
private val View.imageViewImdb: ImageView
    get() = findViewById<ImageView>(R.id.imageViewImdb)
private val View.imageViewRating: ImageView
    get() = findViewById<ImageView>(R.id.imageViewRating)
private val View.progressBarFollowProgress: ProgressBar
    get() = findViewById<ProgressBar>(R.id.progressBarFollowProgress)
private val View.textViewDate: TextView
    get() = findViewById<TextView>(R.id.textViewDate)
private val View.textViewDescription: TextView
    get() = findViewById<TextView>(R.id.textViewDescription)
private val View.textViewFollowLeft: TextView
    get() = findViewById<TextView>(R.id.textViewFollowLeft)
private val View.textViewImdb: TextView
    get() = findViewById<TextView>(R.id.textViewImdb)
private val View.textViewSubtitle: TextView
    get() = findViewById<TextView>(R.id.textViewSubtitle)
private val View.textViewTitle: TextView
    get() = findViewById<TextView>(R.id.textViewTitle)
