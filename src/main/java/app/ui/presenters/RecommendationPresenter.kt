/*
 * Fills a details header card from a CategoryDetailModel for a Leanback row and sends the card's
 * button clicks out as action ids. onCreateViewHolder builds the date and time formats once, then
 * wraps a new DetailsHeaderView in a CardViewHolder. onBindViewHolder reads the category and its
 * follow-up programme, which supplies most fields, and falls back to the category's own fields for
 * the poster and description. It then sets button states, images, poster size, progress and texts.
 * Clicks go to whatever actionListener holds at click time.
 */
package app.ui.presenters

import android.content.Context
import android.content.res.ColorStateList
import android.text.format.DateFormat.getBestDateTimePattern
import android.text.format.DateFormat.getTimeFormat
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import androidx.leanback.widget.Presenter

import br.umtelecom.playtv.R

import com.bumptech.glide.RequestManager as f_2
import app.util.addIfNotNull
import app.util.showIfNotEmpty as hideIfEmpty
import androidx.core.net.toUri as toImageUrl
import kotlin.math.roundToInt as toPixels
import androidx.core.net.toUri as toPosterUrl
import app.model.CategoryDetailModel
import app.model.PlaybackAction
import app.player2.DateLabelFormatter
import app.player2.IndexListener
import app.tvui.DetailsHeaderView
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
 * progressTint, when non-null, replaces the progress bar's tint on every bind; null leaves the
 * bar's own tint untouched.
 */
open class RecommendationPresenter(
  private val glide: f_2,
  private val progressTint: Int?
) : Presenter() {
  /**
   * These are lateinit and are only set in initDateFormats, so the date box in onBindViewHolder
   * relies on onCreateViewHolder having run first for this presenter.
   */
  private lateinit var dateFormat: DateFormat
  private lateinit var timeFormat: DateFormat

  /**
   * Gets R.id action ids from the card's buttons; while it is null, clicks are dropped.
   */
  var actionListener: IndexListener? = null

  override fun onCreateViewHolder(parent: ViewGroup): Presenter.ViewHolder {
    initDateFormats(parent.context)
    return CardViewHolder(DetailsHeaderView(parent.context))
  }

  /**
   * Each format is built only on the first call, so later calls keep the locale and 12/24-hour
   * setting seen at that first call.
   */
  fun initDateFormats(context: Context) {
    if (!::dateFormat.isInitialized) {
      // Asks the platform for the locale's best ordering of the full month name and day, e.g.
      // "MMMM d" or "d MMMM".
      val pattern = getBestDateTimePattern(Locale.getDefault(), "MMMMd")
      dateFormat = SimpleDateFormat(pattern, Locale.getDefault())
    }

    if (!::timeFormat.isInitialized) {
      timeFormat = getTimeFormat(context)
    }
  }

  /**
   * Items that are not a CategoryDetailModel, or holders that are not a CardViewHolder, are
   * skipped silently, so the view keeps whatever it showed before.
   */
  override fun onBindViewHolder(viewHolder: Presenter.ViewHolder, item: Any) {
    if (viewHolder is CardViewHolder) {
      val cardView = viewHolder.cardView
      if (item !is CategoryDetailModel) return
      val category = item.category
      val recommendation = category.recommendation

      // my list
      cardView.findViewById<MyListButton>(R.id.buttonMyList).isVisible = item.isMyListButtonVisible
      cardView.findViewById<MyListButton>(R.id.buttonMyList).state = item.myListButtonState

      // play, record buttons
      cardView.findViewById<PlayButton>(R.id.buttonPlay).state = when {
        // A non-null follow on the programme means playback can resume; a programme without it
        // gets plain play; with no programme the play button is hidden.
        recommendation?.follow != null -> PlaybackAction.ResumeAction(recommendation.episode)
        recommendation != null -> PlaybackAction.PlayAction(recommendation.episode)
        else -> PlaybackAction.NoPlaybackAction
      }
      cardView.findViewById<PlayButton>(R.id.buttonPlay).isVisible = cardView.findViewById<PlayButton>(R.id.buttonPlay).state != PlaybackAction.NoPlaybackAction
      // Elvis binds tighter than the comparison, so this reads as (follow ?: 0) > 0; a null follow
      // counts as 0 and hides the button.
      cardView.findViewById<PlayFromBeginningButton>(R.id.buttonPlayFromBeginning).isVisible = recommendation?.follow ?: 0 > 0
      cardView.findViewById<RecordButton>(R.id.buttonRecord).isVisible = false

      // channel logo
      glide.load(recommendation?.channelLogo?.toImageUrl())
          .into(cardView.findViewById(R.id.imageViewChannelLogo))
      cardView.findViewById<ImageView>(R.id.imageViewChannelLogo).isVisible = recommendation?.channelLogo != null

      // imdb logo
      cardView.findViewById<ImageView>(R.id.imageViewImdb).isVisible = false

      // poster
      val posterView = cardView.findViewById<FrameLayout>(R.id.posterContainer)
      // Width and height come from the same source the poster image is loaded from, so the aspect
      // ratio matches the picture shown.
      val imageWidth = if (recommendation?.image != null) recommendation.imageWidth?.toFloat() else category.imageWidth?.toFloat()
      val imageHeight = if (recommendation?.image != null) recommendation.imageHeight?.toFloat() else category.imageHeight?.toFloat()
      val (posterWidth, posterHeight) = when {
        // Without usable dimensions the container wraps the image and adjustViewBounds lets the
        // image keep its own proportions.
        imageWidth == null || imageHeight == null || imageHeight <= 0.0f -> {
          posterView.findViewById<ImageView>(R.id.imageViewPoster).adjustViewBounds = true
          WRAP_CONTENT to WRAP_CONTENT
        }
        else -> {
          posterView.findViewById<ImageView>(R.id.imageViewPoster).adjustViewBounds = false
          // The longer side gets the fixed size and the other is scaled, e.g. 1280x720 with a size
          // of 300 gives ratio 1.78 and 300 by 168.75, rounded to 169; 600x900 gives 200 by 300.
          val aspectRatio = imageWidth / imageHeight
          val fixedSize = posterView.resources.getDimensionPixelSize(R.dimen.detail_poster_size)
          when {
            aspectRatio < 1.0f -> (fixedSize * aspectRatio).toPixels() to fixedSize
            aspectRatio > 1.0f -> fixedSize to (fixedSize / aspectRatio).toPixels()
            else -> fixedSize to fixedSize
          }
        }
      }
      posterView.updateLayoutParams {
        width = posterWidth
        height = posterHeight
      }
      // Falls back to the category image; if loading fails, the placeholder drawable is shown.
      glide.load(recommendation?.image?.toPosterUrl() ?: category.image?.toPosterUrl())
          .error(glide.load(R.drawable.ic_advert_placeholder))
          .into(cardView.findViewById(R.id.imageViewPoster))

      // rating image
      glide.load(item.ratingImage?.toImageUrl()).into(cardView.findViewById(R.id.imageViewRating))
      cardView.findViewById<ImageView>(R.id.imageViewRating).isVisible = item.ratingImage != null

      // progress
      cardView.findViewById<ProgressBar>(R.id.progressBarFollowProgress).progress =
          category.recommendation?.let { progObj ->
            val duration = progObj.duration
            val follow = progObj.follow
            // Percentage of the duration already watched, rounded to the nearest integer, e.g.
            // follow 900 of duration 3600 gives 25; missing or non-positive values give 0.
            val value = if (duration != null && duration > 0L && follow != null && follow > 0) {
              val ratio = follow.toFloat() / duration
              (ratio * 100).toPixels()
            } else {
              0
            }

            value
          } ?: 0

      // Copied to a local so the null check smart-casts.
      val tintVal = progressTint
      if (tintVal != null) {
          cardView.findViewById<ProgressBar>(R.id.progressBarFollowProgress)
              .progressTintList = ColorStateList.valueOf(tintVal)
      }

      // progress visible only if there's follow
      cardView.findViewById<ProgressBar>(R.id.progressBarFollowProgress).isVisible = recommendation?.follow ?: 0 > 0

      // date box
      cardView.findViewById<TextView>(R.id.textViewDate).apply {
        val context = cardView.context
        text = category.recommendation?.let { programme ->
          val start = programme.start
          // Without both a start and an end there is no text, and the date line stays empty.
          if (start == null || programme.end == null) return@let null
          "%s, %s %s %s".format(
            DateLabelFormatter.formatDateLabel(context, dateFormat, start),
            timeFormat.format(programme.start!!),
            context.getString(R.string.label_to),
            timeFormat.format(programme.end!!)
          )
        }
        hideIfEmpty()
      }

      // description text
      cardView.findViewById<TextView>(R.id.textViewDescription).apply {
        // Uses the programme's description if it has one, otherwise the category's.
        text = recommendation?.description ?: category.description
      }

      // progress remaining text
      cardView.findViewById<TextView>(R.id.textViewFollowLeft).apply {
        val context = cardView.context
        text = category.recommendation?.let { prog ->
          val duration = prog.duration
          val follow = prog.follow
          val value = when {
            // Both values are treated as seconds and the difference is truncated to whole minutes,
            // e.g. 3600 - 900 = 2700 s gives "45", and 2759 s also gives 45.
            duration == null || duration <= 0 -> null
            follow == null || follow <= 0 -> null
            else -> TimeUnit.SECONDS.toMinutes(duration - follow)
          }

          value?.let {
            "%d %s".format(it, context.getString(R.string.label_minutes_left))
          }
        }
        hideIfEmpty()
      }

      // imdb code
      cardView.findViewById<TextView>(R.id.textViewImdb).text = null
      cardView.findViewById<TextView>(R.id.textViewImdb).isVisible = false

      // subtitle text
      cardView.findViewById<TextView>(R.id.textViewSubtitle).apply {
        text = category.recommendation?.run {
          // Joins the subtitle and the episode in parentheses with a space, e.g. "Finale" and "12"
          // become "Finale (12)"; a blank episode is left out, and with neither the text is empty.
          ArrayList<String>().apply {
            addIfNotNull(subtitle)
            addIfNotNull(episode?.takeIf { it.isNotBlank() }?.let { "(%s)".format(it) })
          }.joinToString(" ")
        }
        hideIfEmpty()
      }

      // title text
      cardView.findViewById<TextView>(R.id.textViewTitle).text = category.title

      // set buttons listeners
      cardView.findViewById<PlayButton>(R.id.buttonPlay).setOnClickListener {
        // Listeners are set again on every bind, replacing the ones from the previous item bound
        // to this view.
        actionListener?.onIndexSelected(R.id.action_play)
      }

      cardView.findViewById<PlayFromBeginningButton>(R.id.buttonPlayFromBeginning).setOnClickListener {
        actionListener?.onIndexSelected(R.id.action_play_from_beginning)
      }

      cardView.findViewById<MyListButton>(R.id.buttonMyList).setOnClickListener {
        // The state is read from the button when clicked, not from the bound item, so any state
        // the button shows at that moment decides the action; any other state does nothing.
        when (cardView.findViewById<MyListButton>(R.id.buttonMyList).state) {
          app.model.MyListButtonState.Add -> actionListener?.onIndexSelected(R.id.action_add_to_my_list)
          app.model.MyListButtonState.Remove -> actionListener?.onIndexSelected(R.id.action_remove_from_my_list)
          else -> Unit
        }
      }

    }
  }

  /**
   * Nothing is reset here; the views keep the last bound content and listeners until the next bind
   * overwrites them.
   */
  override fun onUnbindViewHolder(viewHolder: Presenter.ViewHolder) {
  }

  /**
   * The buy and open-category buttons are hidden once when the holder is created; onBindViewHolder
   * never shows them again.
   */
  open class CardViewHolder(val cardView: DetailsHeaderView) : Presenter.ViewHolder(cardView) {
    init {
      cardView.findViewById<BuyButton>(R.id.buttonBuy).isVisible = false
      cardView.findViewById<OpenCategoryButton>(R.id.buttonOpenCategory).isVisible = false
    }
  }
}

// The category's follow-up programme and its name, under the names this presenter reads them by.
private val eu.obvano.data.model.Category.recommendation: eu.obvano.data.model.Recommendation?
  get() = follow

private val eu.obvano.data.model.Category.title: String
  get() = name
