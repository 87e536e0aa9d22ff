package app.navigation

import android.os.Bundle
import androidx.navigation.NavDirections
import br.umtelecom.playtv.R

/**
 * Opens a menu section that the portal serves as a web page at url. A link starting with
 * closeUrl (if set) closes the web view instead of loading.
 */
data class WebPageDirections(
        val closeUrl: String? = null,
        val url: String
) : NavDirections {
    override fun getActionId() = R.id.action_web_page

    override fun getArguments(): Bundle {
        val result = Bundle()
        result.putString("closeUrl", this.closeUrl)
        result.putString("url", this.url)
        return result
    }
}
