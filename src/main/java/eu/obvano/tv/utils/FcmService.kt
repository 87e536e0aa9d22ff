/*
 * Handles incoming Firebase Cloud Messaging data messages by turning their string payload into a
 * Notification and routing it by type. Plain messages are stored and then broadcast, fingerprint
 * requests are broadcast with the customer login, and unknown types are dropped. Every other type
 * is only broadcast through SignalHolder. Each emit blocks the messaging callback thread in
 * runBlocking, and errors are printed, not rethrown. A new token schedules
 * RegisterFirebaseIdWorker.
 */
package eu.obvano.tv.utils

import androidx.work.Constraints
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.workDataOf
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import app.device.SignalHolder
import eu.obvano.data.model.DeviceCommand.*
import kotlinx.coroutines.runBlocking
import app.model2.Notification
import org.koin.android.ext.android.get
import app.data.repository.NotificationRepository

class FcmService : FirebaseMessagingService() {

    override fun onMessageReceived(message: RemoteMessage) {
        val data = message.data
        // Numeric fields that are absent or not parseable become null instead of failing; for
        // example, duration "abc" yields null.
        val notification = Notification(
            channelId = data["channelsId"]?.toLongOrNull(),
            duration = data["duration"]?.toLongOrNull(),
            image = data["image"],
            link = data["link"],
            message = data["message"],
            subtitle = data["subtitle"],
            title = data["title"],
            type = when (data["type"]) {
                "1" -> Message
                "2" -> OsdMessage
                "3" -> Restart
                "4" -> LogOut
                "5" -> ChannelSwitch
                "6" -> FirmwareUpdate
                "7" -> ClearCache
                "8" -> Fingerprint
                else -> Unknown
            }
        )

        when (notification.type) {
            Message -> runBlocking {
                try {
                    // The message is stored before it is emitted, so a failed insert also skips
                    // the broadcast.
                    get<NotificationRepository>().insert(notification)
                    get<SignalHolder>().channel.emit(notification)
                } catch (throwable: Throwable) {
                    throwable.printStackTrace()
                }
            }

            Fingerprint -> runBlocking {
                try {
                    // If loading the customer fails, the error is caught below and no fingerprint
                    // signal is sent.
                    get<SignalHolder>().channel.emit(notification.copy(message = CustomerRepositoryProvider(this@FcmService)().getCustomer().login))
                } catch (throwable: Throwable) {
                    throwable.printStackTrace()
                }
            }

            Unknown -> return

            else -> runBlocking {
                try {
                    get<SignalHolder>().channel.emit(notification)
                } catch (throwable: Throwable) {
                    throwable.printStackTrace()
                }
            }
        }
    }

    override fun onNewToken(token: String) {
        // REPLACE under a fixed name keeps only the latest token's registration queued, and that
        // work waits for a network connection.
        WorkManager.getInstance(this).enqueueUniqueWork(
            "register_firebase_id",
            ExistingWorkPolicy.REPLACE,
            OneTimeWorkRequestBuilder<RegisterFirebaseIdWorker>()
                .setConstraints(Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build())
                .setInputData(workDataOf("token" to token))
                .build()
        )
    }

}
