package binding

import kotlinx.coroutines.flow.collect
import android.os.Bundle
import app.device.profileFlow
import br.umtelecom.playtv.R
import eu.obvano.tv.activities.MainActivity
import eu.obvano.tv.viewmodels.StartupAction
import timber.log.Timber

/**
 * Carries out the [StartupAction] the activity was launched with (an Android TV home-screen item
 * puts its page or channel in its intent under [EXTRA_URL] or [EXTRA_CHANNEL_ID]). The screens it
 * opens need a session, so it waits, like the held-back deep link, for a profile to be set; the
 * action is used once.
 */
class StartupCollector(private val activity: MainActivity) {

    suspend fun collect() {
        activity.navigationState.profileFlow.collect {
            val intent = activity.intent ?: return@collect
            val action = intent.getStringExtra(EXTRA_URL)?.let { StartupAction.OpenWebView(it) }
                ?: (if (intent.hasExtra(EXTRA_CHANNEL_ID)) StartupAction.PlayChannel(intent.getLongExtra(EXTRA_CHANNEL_ID, 0)) else null)
                ?: return@collect
            intent.removeExtra(EXTRA_URL)
            intent.removeExtra(EXTRA_CHANNEL_ID)
            Timber.d("onStartupAction(action: %s)", action)
            val navController = activity.navController
            when (action) {
                is StartupAction.DeepLink ->
                    if (navController.graph.hasDeepLink(action.uri)) navController.navigate(action.uri)
                is StartupAction.OpenWebView ->
                    navController.navigate(R.id.action_web_view, Bundle().apply {
                        putString("url", action.url)
                        putString("closeUrl", null)
                    }, null)
                // Live playback from now, as a channel is started from the home screen elsewhere.
                is StartupAction.PlayChannel ->
                    navController.navigate(R.id.action_tv_player, Bundle().apply {
                        putLong("channelId", action.channelId)
                        putSerializable("date", null)
                        putBoolean("ignoreFollow", false)
                    }, null)
            }
        }
    }

    companion object {
        /** A home-screen item's action kept in a URI: the web page or the channel to open. */
        const val EXTRA_URL = "startup_url"
        const val EXTRA_CHANNEL_ID = "startup_channel_id"
    }
}
