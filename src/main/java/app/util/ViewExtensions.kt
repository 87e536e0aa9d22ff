package app.util

import android.view.View
import android.widget.TextView

/**
 * Shows the view when it has text and removes it from the layout (GONE) when the text is null or
 * empty. Call it after setting the text.
 */
fun TextView.showIfNotEmpty() {
    visibility = if (text.isNullOrEmpty()) View.GONE else View.VISIBLE
}
