/*
 * Sets the current customer's id as the user id in Firebase Analytics and Crashlytics, so events
 * and crash reports carry it. Any error, including a failed customer lookup, ends the work as a
 * failure without a retry.
 */
package eu.obvano.tv.utils

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.ktx.Firebase
import org.koin.core.component.KoinComponent

class RegisterUserIdInFirebaseWorker(context: Context, workerParameters: WorkerParameters) : CoroutineWorker(context, workerParameters), KoinComponent {

    override suspend fun doWork() = try {
        val customer = CustomerProvider(this)().getCustomer()
        FirebaseAnalytics.getInstance(applicationContext).setUserId(customer.id.toString())
        FirebaseCrashlytics.getInstance().setUserId(customer.id.toString())
        ListenableWorker.Result.success()
    } catch (throwable: Throwable) {
        ListenableWorker.Result.failure()
    }

}
