/*
 * Leanback card that inflates card_recommendation, hides its surface view and caches child lookups
 * by id. Deselecting the card turns preview mode off, which restores cardRoot's normal width. The
 * follow-progress bar is shown only while the card is selected and progressBarVisibleWhenSelected
 * is set. Every selection change is reported to selectedListener.
 */
package app.tvui

import android.content.Context
import android.view.LayoutInflater
import android.view.SurfaceView
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ProgressBar
import br.umtelecom.playtv.R
import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToInt

class MoreItemCardView(context: Context) : androidx.leanback.widget.BaseCardView(context) {
    var inPreviewMode = false
        set(value) {
            // Layout params are touched only on a real change, so repeated assignments cost
            // nothing.
            if (value != field) {
                field = value

                val cardRoot = findView(R.id.cardRoot) as FrameLayout
                val lp = cardRoot.layoutParams as ViewGroup.LayoutParams

                lp.width = if (value) {
                    // The preview width is the card height times the ratio. For example, a height
                    // of 200 px at 16/9 gives 355.56, which rounds to 356.
                    val width = resources.getDimensionPixelSize(R.dimen.category_card_height) * previewAspectRatio
                    width.roundToInt()
                } else {
                    resources.getDimensionPixelSize(R.dimen.category_card_width)
                }

                cardRoot.layoutParams = lp
            }
        }

    private var viewCache: HashMap<Int, View?>? = null

    var progressBarVisibleWhenSelected = false
    var selectedListener: SelectedListener? = null

    @Suppress("LeakingThis")
    val containerView: View

    init {
        setBackgroundColor(androidx.core.content.ContextCompat.getColor(context, android.R.color.transparent))
        isFocusable = true
        containerView = LayoutInflater.from(context).inflate(R.layout.card_recommendation, this, false)
        addView(containerView)

        (findView(R.id.card_surface_view) as SurfaceView).visibility = View.GONE
    }

    /**
     * The value is clamped to the range 0.5 to 21/9, for example 3 becomes 2.33. A new ratio takes
     * effect only the next time inPreviewMode switches to true.
     */
    var previewAspectRatio: Float = 16 / 9f
        set(value) {
            field = max(0.5f, min(value, 21 / 9f))
        }

    fun findView(id: Int): View? {
        val cache = viewCache ?: HashMap<Int, View?>().also { viewCache = it }
        // A missing id stores null, but the ?: treats that null as a cache miss, so missing ids
        // are looked up again on every call.
        return cache[id] ?: findViewById<View>(id).also { cache[id] = it }
    }

    override fun setSelected(selected: Boolean) {
        super.setSelected(selected)

        if (!selected) {
            inPreviewMode = false
        }

        val progressBarFollowProgress = findView(R.id.progressBarFollowProgress) as ProgressBar
        progressBarFollowProgress.visibility = if (selected && progressBarVisibleWhenSelected) View.VISIBLE else View.GONE

        selectedListener?.onSelected(this, selected)
    }

    interface SelectedListener {
        fun onSelected(view: MoreItemCardView, selected: Boolean)
    }
}
