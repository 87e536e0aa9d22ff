/*
 * Presents a row holding a single child view whose content follows an ObservableValue row. Binding
 * shows the current value through the child presenter and registers the holder's listener, which
 * rebinds or unbinds the child on each change. Unbinding detaches that listener, and the select
 * level fades and scales the whole row.
 */
package app.ui.presenters

import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.leanback.widget.Presenter
import androidx.leanback.widget.RowPresenter
import app.model.ObservableValue
import java.lang.ref.WeakReference

class SingleItemRowPresenter(private val childPresenter: Presenter) : RowPresenter() {
    override fun createRowViewHolder(parent: ViewGroup): RowPresenter.ViewHolder = SingleItemRowViewHolder(childPresenter, FrameLayout(parent.context))

    override fun onBindRowViewHolder(viewHolder: RowPresenter.ViewHolder, item: Any?) {
        super.onBindRowViewHolder(viewHolder, item)
        if (viewHolder is SingleItemRowViewHolder) {
            // Rows that are not an ObservableValue get no child binding; a null value unbinds the
            // child instead.
            val observableValue = viewHolder.row as? ObservableValue
            observableValue?.let {
                val value = it.value
                if (value != null) {
                    viewHolder.childPresenter.onBindViewHolder(viewHolder.childViewHolder, value)
                } else {
                    viewHolder.childPresenter.onUnbindViewHolder(viewHolder.childViewHolder)
                }
                // The value holds only a weak reference; the holder's own field keeps the listener
                // alive.
                it.listener = viewHolder.itemChangeListener?.let { listener ->
                    WeakReference(listener)
                }
            }
        }
    }

    override fun onSelectLevelChanged(holder: RowPresenter.ViewHolder) {
        super.onSelectLevelChanged(holder)
        if (holder is SingleItemRowViewHolder) {
            // Unselected rows are faded and slightly shrunk
            val zoomFactor = 0.02f
            val alphaSelectLevel = 0.5f
            // At selectLevel 0 the row has alpha 0.5 and scale 0.98, at 0.5 it has 0.75 and 0.99,
            // and at 1 both reach 1.
            val alpha = alphaSelectLevel + (1f - alphaSelectLevel) * holder.selectLevel
            holder.view.alpha = alpha
            val scale = (1f - zoomFactor) + holder.selectLevel * zoomFactor
            holder.view.scaleX = scale
            holder.view.scaleY = scale
        }
    }

    override fun onUnbindRowViewHolder(holder: RowPresenter.ViewHolder) {
        // Read before super, which clears the holder's row.
        if (holder is SingleItemRowViewHolder) {
            val observableValue = holder.row as? ObservableValue
            observableValue?.let {
                it.listener = null
            }
        }
        super.onUnbindRowViewHolder(holder)
    }

    class SingleItemRowViewHolder(val childPresenter: Presenter, rowView: ViewGroup) : RowPresenter.ViewHolder(rowView) {
        val itemChangeListener = ItemChangeListener()
        /**
         * Created once per row holder with the row view as parent, and added to that view in init.
         */
        val childViewHolder: Presenter.ViewHolder = childPresenter.onCreateViewHolder(rowView)

        init {
            rowView.addView(childViewHolder.view)
        }

        inner class ItemChangeListener : ObservableValue.ValueListener {
            override fun onValueChanged(observableValue: ObservableValue) {
                val value = observableValue.value
                if (value != null) {
                    childPresenter.onBindViewHolder(childViewHolder, value)
                } else {
                    childPresenter.onUnbindViewHolder(childViewHolder)
                }
            }
        }
    }
}
