/*
 * Shows a LockedAssetPlaceholder in one FrameLayout, either as a center-cropped image loaded with
 * Glide or as text in an inflated error text view. Each assignment to placeholder hides and clears
 * whichever of the two views is not used.
 */
package app.tvui

import eu.obvano.data.model.ElementType as ElementType2
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import br.umtelecom.playtv.R
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import eu.obvano.data.model.LockedAssetPlaceholder

class LockedAssetView(context: Context) : FrameLayout(context) {
    private val imageView = ImageView(context).apply {
        scaleType = ImageView.ScaleType.CENTER_CROP
    }.also { addView(it) }

    private val textView: TextView =
        (LayoutInflater.from(context).inflate(R.layout.text_view_error, this, false) as TextView).also {
            addView(it)
        }

    /**
     * Glide.with(this) is created on first use, which is the first Image placeholder.
     */
    private val glideLazy = lazy { Glide.with(this) }
    private val glide: RequestManager by glideLazy

    var placeholder: LockedAssetPlaceholder? = null
        set(value) {
            field = value

            // With null, both views stay visible but are emptied.
            if (value == null) {
                imageView.setImageDrawable(null)
                imageView.visibility = View.VISIBLE
                textView.text = null
                textView.visibility = View.VISIBLE
                return
            }

            // A type other than Image or Text changes nothing, so the views keep their state from
            // the previous placeholder.
            when (value.type) {
                ElementType2.Image -> {
                    glide.load(value.image).into(imageView)
                    imageView.visibility = View.VISIBLE
                    textView.text = null
                    textView.visibility = View.GONE
                }
                ElementType2.Text -> {
                    imageView.setImageDrawable(null)
                    imageView.visibility = View.GONE
                    textView.text = value.text
                    textView.visibility = View.VISIBLE
                }
                else -> Unit
            }
        }
}
