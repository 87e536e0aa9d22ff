/*
 * Turns device commands pushed through the activity's service flow into UI or system actions.
 * Message-like commands are bound to the notification view. The other commands reboot the device,
 * log out, switch channel or enqueue a cache-clearing job. playerArgs builds the arguments used
 * for every channel switch.
 */
package app.tv.binding

import app.device.userReady
import app.device.providerReady
import android.content.Context
import android.content.pm.PackageManager
import android.os.Bundle
import android.os.PowerManager
import androidx.core.content.ContextCompat
import androidx.navigation.NavOptions
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import br.umtelecom.playtv.R
import eu.obvano.tv.activities.MainActivity
import eu.obvano.tv.utils.ClearCacheWorker
import eu.obvano.tv.views.NotificationView
import kotlinx.coroutines.flow.collect
import timber.log.Timber as Logger
import eu.obvano.data.model.DeviceCommand

class NotificationObserver(private val activity: MainActivity) {
  suspend fun observe() {
    activity.serviceLazy.value.flow.collect { notification ->
      Logger.debug("onMessage(notification: $notification)")
      // A command that arrives before both user and provider are ready is dropped, not queued for
      // later.
      if (activity.navigationState.userReady != null && activity.navigationState.providerReady != null) {
        when (notification.type) {
          DeviceCommand.Message, DeviceCommand.OsdMessage, DeviceCommand.Fingerprint -> activity.findViewById<NotificationView>(R.id.notificationView).bind(notification)
          DeviceCommand.Restart -> {
            // Rebooting needs the REBOOT permission. Without it, the command only logs a warning.
            if (ContextCompat.checkSelfPermission(activity, android.Manifest.permission.REBOOT) == PackageManager.PERMISSION_GRANTED) {
              (activity.getSystemService(Context.POWER_SERVICE) as PowerManager).reboot(null)
            } else {
              Logger.warning("Reboot requested but android.permission.REBOOT not granted.")
            }
          }
          DeviceCommand.LogOut -> {
            activity.navController.navigate(R.id.action_logout, Bundle(), null)
          }
          DeviceCommand.ChannelSwitch -> {
            // A null channel id skips the switch entirely.
            notification.channelId?.toLong()?.let { channelId ->
              when (activity.navController.currentDestination?.id) {
                // Already on the TV player
                R.id.fragment_tv_player -> Unit
                // Coming from a recording or VOD player, that player is popped inclusively, so
                // Back does not return to it. For example, VOD then a switch leaves no VOD screen
                // on the stack.
                R.id.fragment_recording_player -> activity.navController.navigate(
                  R.id.action_tv_player,
                  playerArgs(channelId),
                  NavOptions.Builder().setPopUpTo(R.id.fragment_recording_player, true).build(),
                )
                R.id.fragment_vod_player -> activity.navController.navigate(
                  R.id.action_tv_player,
                  playerArgs(channelId),
                  NavOptions.Builder().setPopUpTo(R.id.fragment_vod_player, true).build(),
                )
                else -> {
                  activity.navController.navigate(
                    R.id.action_tv_player,
                    playerArgs(channelId),
                    null,
                  )
                }
              }
            }
          }
          // Cache clearing runs as a one-time WorkManager job, outside this coroutine.
          DeviceCommand.ClearCache -> WorkManager.getInstance(activity).enqueue(
            OneTimeWorkRequest.Builder(ClearCacheWorker::class.java).build()
          )
          else -> Unit
        }
      }
    }
  }

  /**
   * The keys must match the TV player destination's arguments. There is no date, and following is
   * not ignored.
   */
  private fun playerArgs(channelId: Long): Bundle = Bundle().apply {
    putLong("channelId", channelId)
    putSerializable("date", null)
    putBoolean("ignoreFollow", false)
  }
}
