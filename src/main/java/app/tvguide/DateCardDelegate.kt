/*
 * Supplies date cards for the TV-guide grid. createViewHolder inflates the date layout into a
 * DateCardHolder, and bind writes a label produced by formatDateLabel from the view's context, a
 * shared DateFormat and the item's Date. The format is built on first bind and then reused for
 * every later bind of this delegate.
 */
package app.tvguide

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import app.player2.DateLabelFormatter.formatDateLabel
import br.umtelecom.playtv.R
import eu.obvano.tv.views.TvGuideRecyclerView
import android.widget.TextView
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

internal class DateCardDelegate(val expanded: Boolean) : CardDelegate<Any> {

    override fun getViewHolderClass(): Class<out TvGuideViewHolder> =
        DateCardHolder::class.java

    class DateCardHolder(view: View, expanded: Boolean) : TvGuideViewHolder(view) {

        init {
            // Collapsed cards take the expanded-item width and a left margin on the date text,
            // read from resources; both casts throw if the layout's params are of other types.
            if (!expanded) {
                val layoutParams = view.layoutParams as TvGuideRecyclerView.LayoutParams
                layoutParams.width = view.resources.getDimensionPixelSize(R.dimen.tv_guide_channel_item_expanded_width)
                val margin = view.resources.getDimensionPixelSize(R.dimen.tv_guide_channel_item_expanded_left_margin)
                val textViewDate = view.textViewDate
                val lp = textViewDate.layoutParams as FrameLayout.LayoutParams
                lp.setMargins(margin, 0, 0, 0)
            }
        }

    }

    override fun bind(holder: TvGuideViewHolder, item: Any) {
        // A non-Date item makes this cast throw, and holders of other types are left unchanged.
        val date = item as Date
        if (holder is DateCardHolder) {
            val view = holder.itemView
            view.textViewDate.text = formatDateLabel(
                view.context,
                formatter.value,
                date
            )
        }
    }

    /**
     * The pattern is the default locale's best form of weekday plus two-digit day, chosen once on
     * first use; a later locale change does not affect this instance.
     */
    private val formatter: Lazy<DateFormat> = lazy {
        SimpleDateFormat(
            android.text.format.DateFormat.getBestDateTimePattern(Locale.getDefault(), "E dd"),
            Locale.getDefault()
        )
    }

    override fun createViewHolder(parent: ViewGroup): TvGuideViewHolder {
        return DateCardHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.card_tvguide_date,
                parent,
                false
            ),
            expanded = expanded
        )
    }
}

/**
 * Looked up with findViewById on every access, not cached.
 */
private val View.textViewDate: TextView
    get() = findViewById<TextView>(R.id.textViewDate)
