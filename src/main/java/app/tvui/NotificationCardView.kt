/*
 * Leanback notification card whose image, big picture, message and dismiss area are shown
 * according to style and selection. When dismissable, pressing D-pad right while the card is
 * collapsed expands a red dismiss area, and pressing left collapses it. Each selection change
 * posts updateVisibility, which collapses the dismiss area before setting the visibility of each
 * part. Changing style refreshes the card right away using the current isSelected.
 */
package app.tvui

import android.content.Context
import android.view.KeyEvent
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import br.umtelecom.playtv.R

class NotificationCardView(context: Context) : androidx.leanback.widget.BaseCardView(context) {
    sealed class NotificationStyle {
        object Compact : NotificationStyle()
        object Plain : NotificationStyle()
        object BigPicture : NotificationStyle()
        /**
         * hasImage decides whether imageViewImage is shown for this style.
         */
        data class BigText(val hasImage: Boolean) : NotificationStyle()
    }

    /**
     * Changing this does not refresh the views; the change shows at the next updateVisibility.
     */
    var dismissable = false

    var style: NotificationStyle = NotificationStyle.Plain
        set(value) {
            field = value
            updateVisibility(isSelected)
        }

    var dismissExpanded = false
        /**
         * Backgrounds depend on both the expanded state and isSelected. For example, selected and
         * expanded gives a transparent content area, a red dismiss area and visible dismiss text,
         * while selected and collapsed gives the focused content background and hidden dismiss
         * text.
         */
        private set(value) {
            field = value

            val notificationContent = findView(R.id.notificationContent) as LinearLayout
            notificationContent.setBackgroundResource(if (value || !isSelected) {
                android.R.color.transparent
            } else {
                R.color.main_header_card_focused_background
            })

            val dismissView = findView(R.id.dismissView) as LinearLayout
            dismissView.setBackgroundResource(if (!value || !isSelected) {
                android.R.color.transparent
            } else {
                android.R.color.holo_red_light
            })

            val textViewDismiss = findView(R.id.textViewDismiss) as TextView
            textViewDismiss.visibility = if (!value || !isSelected) View.GONE else View.VISIBLE
        }

    @Suppress("LeakingThis")
    val containerView: View =
        View.inflate(context, R.layout.card_notification, this)

    private var viewCache: HashMap<Int, View?>? = null

    init {
        isFocusable = true
        setBackgroundResource(R.color.darkGray)

        // Only ACTION_DOWN events that actually toggle the state are consumed. Key-up events and
        // every other key fall through with false.
        setOnKeyListener { _, keyCode, event ->
            if (event.action == KeyEvent.ACTION_DOWN) {
                if (dismissable) {
                    if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT && !dismissExpanded) {
                        dismissExpanded = true
                        return@setOnKeyListener true
                    } else if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT && dismissExpanded) {
                        dismissExpanded = false
                        return@setOnKeyListener true
                    }
                }
            }

            return@setOnKeyListener false
        }

        // The card starts in its unselected layout. containerView and viewCache are already
        // initialized above, so findView works here.
        updateVisibility(false)
    }

    fun updateVisibility(selected: Boolean) {
        // Any style change or selection change collapses the dismiss area.
        dismissExpanded = false

        val dismissView = findView(R.id.dismissView) as LinearLayout
        dismissView.visibility = if (!dismissable || !selected) View.GONE else View.VISIBLE

        val imageViewImage = findView(R.id.imageViewImage) as ImageView
        // BigPicture swaps between the small image and the big picture: the small image shows when
        // unselected and the big picture when selected.
        imageViewImage.visibility = when (val style = style) {
            is NotificationStyle.BigPicture -> if (selected) View.GONE else View.VISIBLE
            is NotificationStyle.BigText -> if (!style.hasImage) View.GONE else View.VISIBLE
            NotificationStyle.Plain, NotificationStyle.Compact -> View.GONE
        }

        val imageViewBigPicture = findView(R.id.imageViewBigPicture) as ImageView
        imageViewBigPicture.visibility = when (style) {
            is NotificationStyle.BigPicture -> if (selected) View.VISIBLE else View.GONE
            else -> View.GONE
        }

        val textViewMessage = findView(R.id.textViewMessage) as TextView
        // The message text appears only for BigText and only while the card is selected.
        textViewMessage.visibility = when (style) {
            is NotificationStyle.BigText -> if (selected) View.VISIBLE else View.GONE
            else -> View.GONE
        }
    }

    fun findView(id: Int): View? {
        val cache = viewCache ?: HashMap<Int, View?>().also { viewCache = it }
        return cache[id] ?: findViewById<View>(id).also { cache[id] = it }
    }

    override fun setSelected(selected: Boolean) {
        super.setSelected(selected)
        // The call is deferred with post, so updateVisibility runs later on the view's message
        // queue with the selected value captured here.
        post { updateVisibility(selected) }
    }
}
