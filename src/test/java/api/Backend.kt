/*
 * Gives each test a working client stack. It starts a BackendServer, builds Moshi from the app's
 * own definition, and wires a SessionManager over Robolectric shared preferences and WorkManager.
 * It also builds an SmsRepository on the SMS client and the MW Retrofit with the session
 * interceptors. Every client passes through counter first, so requests lists the encoded path of
 * each call in order. Properties initialise top to bottom, so counter must stay above session, sms
 * and mw, which call retrofit() while being constructed.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)

package api

import android.content.Context
import androidx.work.Configuration
import androidx.work.WorkManager
import app.data.repository.SmsRepository
import app.device.EdgeSession
import app.device.RenewSessionInterceptor
import app.device.SessionManager
import com.squareup.moshi.Moshi
import interceptor.AuthInterceptor
import interceptor.HeaderInterceptor
import interceptor.JsonErrorInterceptor
import kotlinx.coroutines.Dispatchers
import network.ApiConverterFactory
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import org.koin.core.parameter.DefinitionParameters
import org.koin.dsl.koinApplication
import org.robolectric.RuntimeEnvironment
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import stubs.BackendServer

/**
 * The stand-in back end of stubs/ and the app's own clients for it, joined as the app's Koin
 * definitions join them ("Sms": JsonErrorInterceptor; "Mw": AuthInterceptor, RenewSessionInterceptor,
 * HeaderInterceptor), for tests under Robolectric.
 */
class Backend(mac: String? = ALICE_MAC) {
    val context: Context = RuntimeEnvironment.getApplication()
    val server: BackendServer = BackendServer.start(0)
    /**
     * Calls the app's Moshi definition directly with a bare Koin root scope and empty parameters,
     * so tests read replies with the app's adapters without loading its modules.
     */
    val moshi = app.di.MoshiDefinition.INSTANCE.invoke(koinApplication { }.koin.scopeRegistry.rootScope, DefinitionParameters()) as Moshi
    val requests = mutableListOf<String>()
    private val counter = Interceptor { chain -> requests += chain.request().url.encodedPath; chain.proceed(chain.request()) }

    val session = SessionManager(EdgeSession(workManager()), prefs("user_prefs"), prefs("secure_preferences"))
    val sms = SmsRepository(1, 1, retrofit(server.smsUrl(), JsonErrorInterceptor(moshi)).create(SmsService::class.java), Dispatchers.IO)
    val mw = retrofit(server.mwUrl(), AuthInterceptor(session), RenewSessionInterceptor("", "", mac, sms, session), HeaderInterceptor(moshi))

    fun prefs(name: String) = context.getSharedPreferences(name, Context.MODE_PRIVATE)

    /**
     * ApiConverterFactory goes before the Moshi converter, so it unwraps the envelope first and
     * hands the payload on to Moshi.
     */
    fun retrofit(base: String, vararg interceptors: Interceptor): Retrofit {
        val client = OkHttpClient.Builder().addInterceptor(counter)
        interceptors.forEach { client.addInterceptor(it) }
        return Retrofit.Builder().baseUrl(base).client(client.build())
            .addConverterFactory(ApiConverterFactory()).addConverterFactory(MoshiConverterFactory.create(moshi)).build()
    }

    fun stop() = server.stop()

    private fun workManager(): WorkManager {
        try {
            // initialize throws IllegalStateException once WorkManager is set up in the process;
            // ignoring it lets a second Backend reuse that instance.
            WorkManager.initialize(context, Configuration.Builder().build())
        } catch (alreadyInitialized: IllegalStateException) {
        }
        return WorkManager.getInstance(context)
    }

    companion object {
        const val ALICE_MAC = "02:00:00:00:00:01"
    }
}
