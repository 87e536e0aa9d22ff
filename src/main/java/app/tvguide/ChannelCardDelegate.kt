/*
 * Supplies channel cards for the TV-guide grid. createViewHolder inflates the channel layout into
 * a ChannelCardHolder, and bind fills that holder with the channel's logo, loaded through Glide,
 * and its number. The expanded flag is fixed for each delegate and only affects layout when a
 * holder is created.
 */
package app.tvguide

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import app.model2.Channel
import br.umtelecom.playtv.R
import com.bumptech.glide.RequestManager
import eu.obvano.tv.views.TvGuideRecyclerView
import android.widget.ImageView
import android.widget.TextView

internal class ChannelCardDelegate(
    val glide: RequestManager,
    val expanded: Boolean
) : CardDelegate<Any> {

    override fun getViewHolderClass(): Class<out TvGuideViewHolder> =
        ChannelCardHolder::class.java

    class ChannelCardHolder(view: View, expanded: Boolean) : TvGuideViewHolder(view) {

        init {
            // Collapsed cards get the expanded-item width and a left margin on the logo from
            // resources. The layout params are changed in place, and either cast throws if the
            // inflated layout uses other param types.
            if (!expanded) {
                val layoutParams = view.layoutParams as TvGuideRecyclerView.LayoutParams
                layoutParams.width = view.resources.getDimensionPixelSize(R.dimen.tv_guide_channel_item_expanded_width)
                val margin = view.resources.getDimensionPixelSize(R.dimen.tv_guide_channel_item_expanded_left_margin)
                val imageViewChannelLogo = view.imageViewChannelLogo
                val lp = imageViewChannelLogo.layoutParams as FrameLayout.LayoutParams
                lp.setMargins(margin, 0, 0, 0)
            }
        }

    }

    override fun bind(holder: TvGuideViewHolder, item: Any) {
        // A non-Channel item makes this cast throw; a holder of another type is skipped without
        // error.
        val channel = item as Channel
        if (holder is ChannelCardHolder) {
            val view = holder.itemView
            glide
                .load("${channel.logo}/160")
                .into(view.imageViewChannelLogo)
            view.textViewChannelNumber.text = channel.number.toString()
        }
    }

    override fun createViewHolder(parent: ViewGroup): TvGuideViewHolder {
        return ChannelCardHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.card_tvguide_channel,
                parent,
                false
            ),
            expanded = expanded
        )
    }
}

/**
 * Each access calls findViewById again; the result is not cached.
 */
private val View.imageViewChannelLogo: ImageView
    get() = findViewById<ImageView>(R.id.imageViewChannelLogo)
private val View.textViewChannelNumber: TextView
    get() = findViewById<TextView>(R.id.textViewChannelNumber)
