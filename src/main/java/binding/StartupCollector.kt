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
 * puts one in its intent under [EXTRA_STARTUP_ACTION]). The screens it opens need a session, so it
 * waits, like the held-back deep link, for a profile to be set; the action is used once.
 */
class StartupCollector(private val activity: MainActivity) {

    suspend fun collect() {
        activity.navigationState.profileFlow.collect {
            val action = activity.intent?.getParcelableExtra<StartupAction>(EXTRA_STARTUP_ACTION) ?: return@collect
            activity.intent.removeExtra(EXTRA_STARTUP_ACTION)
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
        const val EXTRA_STARTUP_ACTION = "startup_action"
    }
}
