/*
 * Creates Android Handlers, making them asynchronous when asked, and builds one main-looper
 * dispatcher from such an async Handler when the object is initialized.
 */
package app.mainthread

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.Choreographer

internal object MainThreadHandler {

    /**
     * Null if creating the Handler or the dispatcher throws, because runCatching turns any failure
     * into a null result.
     */
    private val mainThreadHandler: AbstractDispatchJob? = runCatching {
        HandlerDispatcher(createHandler(Looper.getMainLooper(), true), null, false)
    }.getOrNull()

    @Volatile
    private var choreographer: Choreographer? = null

    @JvmStatic
    fun createHandler(looper: Looper, async: Boolean): Handler {
        if (async) {
            // Handler.createAsync exists from API 28; older versions use the hidden async constructor
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                // createAsync is static, so reflection invokes it with a null receiver.
                return Handler::class.java
                    .getDeclaredMethod("createAsync", Looper::class.java)
                    .invoke(null, looper) as Handler
            }
            // Before API 28, the hidden constructor's final true argument makes the Handler
            // asynchronous.
            return try {
                Handler::class.java
                    .getDeclaredConstructor(
                        Looper::class.java,
                        Handler.Callback::class.java,
                        Boolean::class.java
                    )
                    .newInstance(looper, null, true)
            } catch (e: NoSuchMethodException) {
                // If that constructor is absent, this falls back to an ordinary synchronous
                // Handler.
                Handler(looper)
            }
        }
        return Handler(looper)
    }

}
