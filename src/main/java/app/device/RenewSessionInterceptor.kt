/*
 * An OkHttp interceptor that retries a request once with a renewed token when the request fails
 * with one of two unauthorized errors. Username and password are preferred over the refresh token.
 * If neither produces a token, the session manager's token and profile are cleared and the
 * original error is rethrown. A failed password login propagates uncaught, while a failed
 * refresh-token login is printed and treated as no token.
 */
package app.device

import app.data.repository.SmsRepository
import eu.obvano.data.network.exceptions.MwException
import kotlinx.coroutines.runBlocking
import okhttp3.Interceptor
import okhttp3.Response

class RenewSessionInterceptor(
    private val username: String,
    private val password: String,
    private val refreshToken: String?,
    private val smsRepository: SmsRepository,
    private val userManager: SessionManager
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        // A successful first attempt returns here. Only MwException.Unauthorized or the
        // UnauthorizedDrmCommunication value reach the renewal below; anything else is rethrown.
        val error = try {
            return chain.proceed(chain.request())
        } catch (e: Throwable) {
            if (e !is MwException.Unauthorized) {
                if (e != MwException.UnauthorizedDrmCommunication) throw e
            }
            e
        }

        val token =
            if (username.isNotEmpty() && password.isNotEmpty()) {
                runBlocking {
                    smsRepository
                        .login(username, password)
                        .token
                }
            } else if (refreshToken != null) {
                try {
                    runBlocking {
                        smsRepository
                            .loginWithMacAddress(refreshToken)
                            .token
                    }
                } catch (e: Throwable) {
                    e.printStackTrace()
                    null
                }
            }
            else { // && refreshToken == null
                null
            }

        if (token == null) {
            userManager.setToken(null)
            userManager.setProfile(null)
        } else {
            userManager.setToken(token)

            // The retry replaces any existing Authorization header with the new bearer token. Its
            // result or failure is returned as is, because proceed does not pass back through this
            // interceptor.
            return chain.proceed(
                chain.request().newBuilder()
                    .removeHeader("Authorization")
                    .addHeader("Authorization", "Bearer $token")
                    .build()
            )
        }

        // Reached only when no token was obtained, after the session has been cleared.
        throw error
    }
}
