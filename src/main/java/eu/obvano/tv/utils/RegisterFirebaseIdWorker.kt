/*
 * Sends the Firebase messaging token to the server through ScheduleRepository, but only once a
 * session with both a token and a profile exists.
 */
package eu.obvano.tv.utils

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.google.android.gms.tasks.Tasks
import com.google.firebase.ktx.Firebase
import com.google.firebase.messaging.FirebaseMessaging
import org.koin.core.component.KoinComponent
import java.util.concurrent.TimeUnit

class RegisterFirebaseIdWorker(context: Context, workerParameters: WorkerParameters) : CoroutineWorker(context, workerParameters), KoinComponent {

    override suspend fun doWork(): Result {
        val authSettings = AuthSettingsProvider(this)()

        // Missing session data leads to a retry, with no limit on the number of attempts.
        if (authSettings.token == null || authSettings.profile == null)
            return Result.retry()

        // Without a token in the input data, ask Firebase for the current one
        val firebaseInstanceId = inputData.getString("token") ?: try {
            // Waits at most ten seconds, and a timeout or Firebase error fails the work without a
            // retry.
            Tasks.await(FirebaseMessaging.getInstance().token, 10, TimeUnit.SECONDS)
        } catch (throwable: Throwable) {
            throwable.printStackTrace()
            return Result.failure()
        }

        val scheduleRepository by lazy(LazyThreadSafetyMode.SYNCHRONIZED, RegisterApiProvider(this))

        return try {
            scheduleRepository.registerFirebaseId(firebaseInstanceId)
            Result.success()
        } catch (throwable: Throwable) {
            throwable.printStackTrace()
            // runAttemptCount starts at 0, so runs 0, 1 and 2 retry and the fourth failed run ends
            // as a failure.
            if (runAttemptCount < 3) Result.retry()
            else Result.failure()
        }
    }

}
