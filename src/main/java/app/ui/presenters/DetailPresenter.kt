/*
 * Fills a DetailsHeaderView header with a VodDetailModel for a Leanback details row: button
 * visibility and state, a poster sized to its aspect ratio, ratings, watch progress and a subtitle
 * line. onCreateViewHolder builds an empty header, and onBindViewHolder sets every part again on
 * each bind. The click listeners it attaches forward fixed action ids to the shared listener
 * field. isPreview hides playback progress and the play button. progressColor, when given, tints
 * the progress bar.
 */
package app.ui.presenters

import android.content.res.ColorStateList
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.core.view.isVisible
import androidx.leanback.widget.Presenter
import app.model.PlaybackAction
import app.model.VodDetailModel
import app.player2.IndexListener
import app.tvui.DetailsHeaderView
import app.util.addIfNotNull
import app.util.showIfNotEmpty as maybeVisible
import kotlin.math.roundToInt
import androidx.core.net.toUri as toPosterUrl
import androidx.core.net.toUri as toRatingUrl
import br.umtelecom.playtv.R
import com.bumptech.glide.RequestManager
import eu.obvano.tv.views.BuyButton
import eu.obvano.tv.views.MyListButton
import eu.obvano.tv.views.OpenCategoryButton
import eu.obvano.tv.views.PlayButton
import eu.obvano.tv.views.PlayFromBeginningButton
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.concurrent.TimeUnit

open class DetailPresenter(
    private val glide: RequestManager,
    private val isPreview: Boolean,
    @ColorInt private val progressColor: Int?
) : Presenter() {
    /**
     * Channel logo and date are hidden once, when the holder is created; no bind step shows them
     * again.
     */
    open class DetailViewHolder(val contentView: DetailsHeaderView) : ViewHolder(contentView) {
        init {
            contentView.findViewById<ImageView>(R.id.imageViewChannelLogo).isVisible = false
            contentView.findViewById<TextView>(R.id.textViewDate).isVisible = false
        }
    }

    /**
     * Read only when a button is clicked, so it can be set or swapped after binding; while it is
     * null, clicks do nothing.
     */
    var listener: IndexListener? = null

    override fun onCreateViewHolder(parent: ViewGroup): ViewHolder {
        val context = parent.context
        val header = DetailsHeaderView(context)
        return DetailViewHolder(header)
    }

    override fun onBindViewHolder(viewHolder: ViewHolder, item: Any) {
        // Any other holder or item type is ignored, and the header keeps whatever it showed
        // before.
        if (viewHolder !is DetailViewHolder || item !is VodDetailModel) return

        val view = viewHolder.contentView
        val vod = item.vod

        // Must run before the play button's visibility below, which reads this button's
        // visibility.
        view.findViewById<BuyButton>(R.id.buttonBuy).isVisible = vod.isLocked && item.lockedVodPlaceholder != null
        view.findViewById<MyListButton>(R.id.buttonMyList).isVisible = item.isMyListButtonVisible
        view.findViewById<MyListButton>(R.id.buttonMyList).state = item.myListButtonState
        view.findViewById<OpenCategoryButton>(R.id.buttonOpenCategory).let {
            it.text = vod.categoryName ?: view.resources.getString(R.string.label_go_to_category_detail)
        }
        view.findViewById<OpenCategoryButton>(R.id.buttonOpenCategory).isVisible = vod.categoryId != null

        val follow = vod.follow
        // Any positive follow position means the content was partly watched, so the button offers
        // resume instead of play.
        view.findViewById<PlayButton>(R.id.buttonPlay).state = if (follow != null && follow > 0) {
            PlaybackAction.ResumeAction()
        } else {
            PlaybackAction.PlayAction()
        }
        view.findViewById<PlayButton>(R.id.buttonPlay).isVisible =
            !view.findViewById<BuyButton>(R.id.buttonBuy).isVisible && !isPreview

        // Shown in preview, or when the item is unlocked and partly watched; a locked item never
        // gets it.
        view.findViewById<PlayFromBeginningButton>(R.id.buttonPlayFromBeginning).isVisible =
            !vod.isLocked && (isPreview || (follow != null && follow > 0))
        view.findViewById<FrameLayout>(R.id.posterContainer).run {
            // Width divided by height, with a missing height treated as 1; for example, 1280 by
            // 720 gives about 1.78.
            val ratio = vod.imageWidth?.toFloat()?.div(vod.imageHeight?.toFloat() ?: 1f)
            val defaultSize = resources.getDimensionPixelSize(R.dimen.detail_poster_size)

            // Fit the poster into a square of detail_poster_size, keeping its aspect ratio
            val width: Int
            val height: Int
            // Without usable dimensions the poster wraps its content and lets the ImageView size
            // itself from the drawable.
            if (ratio == null || vod.imageHeight == null || vod.imageHeight!! <= 0) {
                width = ViewGroup.LayoutParams.WRAP_CONTENT
                height = ViewGroup.LayoutParams.WRAP_CONTENT
                findViewById<ImageView>(R.id.imageViewPoster).adjustViewBounds = true
            } else {
                findViewById<ImageView>(R.id.imageViewPoster).adjustViewBounds = false

                // With detail_poster_size 300, ratio 0.5 gives 150 by 300 and ratio 2 gives 300 by
                // 150, so the longer side is always 300.
                if (ratio < 1) {
                    height = defaultSize
                    width = (height * ratio).roundToInt()
                } else if (ratio > 1) {
                    width = defaultSize
                    height = (width / ratio).roundToInt()
                } else {
                    width = defaultSize
                    height = defaultSize
                }
            }

            // Assigning layoutParams back through the setter makes the container lay out again
            // with the new size.
            layoutParams = layoutParams.apply {
                this.width = width
                this.height = height
            }

            // A null or failing poster URL falls back to the placeholder drawable through the
            // error request.
            glide.load(vod.image?.toPosterUrl())
                .error(glide.load(R.drawable.ic_advert_placeholder))
                .into(view.findViewById<ImageView>(R.id.imageViewPoster))
        }
        view.findViewById<ImageView>(R.id.imageViewImdb).isVisible = vod.imdbRating != null

        // This load runs even when there is no rating image; the visibility line after it hides
        // the empty view.
        glide.load(item.ratingImage?.toRatingUrl())
            .into(view.findViewById<ImageView>(R.id.imageViewRating))
        view.findViewById<ImageView>(R.id.imageViewRating).isVisible = item.ratingImage != null

        // Percent watched, guarded against a zero duration; follow 1800 of duration 3600 gives 50.
        val progress = if (vod.duration > 0 && follow != null && follow > 0) {
            (follow.toFloat() / vod.duration * 100).roundToInt()
        } else {
            0
        }
        view.findViewById<ProgressBar>(R.id.progressBarFollowProgress).progress = progress

        // With no colour given, the bar keeps whatever tint it already has.
        if (progressColor != null) {
            view.findViewById<ProgressBar>(R.id.progressBarFollowProgress).progressTintList =
                ColorStateList.valueOf(progressColor)
        }

        view.findViewById<ProgressBar>(R.id.progressBarFollowProgress).isVisible = !isPreview && (vod.follow ?: 0) > 0

        view.findViewById<TextView>(R.id.textViewDescription).text = vod.description

        // Both values are read as seconds; duration 5400 and follow 1800 leave 3600 s, so the text
        // is "60" plus the minutes-left label. Partial minutes are cut off.
        view.findViewById<TextView>(R.id.textViewFollowLeft).text = if (isPreview || vod.duration <= 0 || vod.follow == null || vod.follow!! <= 0) {
            null
        } else {
            String.format("%d %s", TimeUnit.SECONDS.toMinutes((vod.duration - vod.follow!!).toLong()), view.context.getString(R.string.label_minutes_left))
        }
        view.findViewById<TextView>(R.id.textViewFollowLeft).maybeVisible()

        view.findViewById<TextView>(R.id.textViewImdb).text = vod.imdbRating?.let {
            // Uses the default locale, so the decimal separator can vary; 7.84 becomes "7.8/10".
            String.format("%.1f/10", it)
        }
        view.findViewById<TextView>(R.id.textViewImdb).maybeVisible()

        // Genres, release year and whole-minute duration joined by bullets, for example "Drama •
        // 2019 • 95min".
        view.findViewById<TextView>(R.id.textViewSubtitle).text = mutableListOf<String?>().apply {
            this.addIfNotNull(vod.genres)
            this.addIfNotNull(vod.released?.let { SimpleDateFormat("yyyy", Locale.ENGLISH).format(it) })
            // A duration under 60 seconds converts to 0 minutes and is left out.
            this.addIfNotNull(TimeUnit.SECONDS.toMinutes(vod.duration.toLong()).takeIf { it > 0 }?.let { String.format("%d%s", it, "min") })
        }.joinToString(" \u2022 ")
        view.findViewById<TextView>(R.id.textViewSubtitle).maybeVisible()

        view.findViewById<TextView>(R.id.textViewTitle).text = vod.name

        // Each bind replaces the earlier listener rather than adding one, so a recycled header
        // sends a single action per click.
        view.findViewById<BuyButton>(R.id.buttonBuy).setOnClickListener {
            listener?.onIndexSelected(R.id.action_buy)
        }
        view.findViewById<OpenCategoryButton>(R.id.buttonOpenCategory).setOnClickListener {
            listener?.onIndexSelected(R.id.action_open_category)
        }
        view.findViewById<PlayButton>(R.id.buttonPlay).setOnClickListener {
            listener?.onIndexSelected(R.id.action_play)
        }
        view.findViewById<PlayFromBeginningButton>(R.id.buttonPlayFromBeginning).setOnClickListener {
            listener?.onIndexSelected(R.id.action_play_from_beginning)
        }
        // A new listener is made on every bind and holds the header currently bound.
        view.findViewById<MyListButton>(R.id.buttonMyList).setOnClickListener(MyListClickListener(view, this, item))
    }

    private class MyListClickListener(
        private val header: DetailsHeaderView,
        private val presenter: DetailPresenter,
        private val item: Any
    ) : View.OnClickListener {
        /**
         * The button state is read when clicked, not when bound, so a later state change alters
         * the action sent.
         */
        override fun onClick(v: View?) {
            // Other states of the button trigger no action
            when (header.findViewById<MyListButton>(R.id.buttonMyList).state) {
                app.model.MyListButtonState.Add -> {
                    presenter.listener?.onIndexSelected(R.id.action_add_to_my_list)
                }
                app.model.MyListButtonState.Remove -> {
                    presenter.listener?.onIndexSelected(R.id.action_remove_from_my_list)
                }
                else -> {}
            }
        }
    }

    /**
     * Nothing is released here; listeners stay attached until the next bind replaces them.
     */
    override fun onUnbindViewHolder(viewHolder: ViewHolder) {}
}
