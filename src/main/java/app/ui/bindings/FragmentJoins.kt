package app.ui.bindings

import android.view.View
import androidx.fragment.app.Fragment

/** The view lookup the Kotlin synthetic view accessors stood for. */
fun Fragment.findCachedViewById(id: Int): View? = view?.findViewById(id)

/** The lambda form of a flow collector (a fun interface in later kotlinx.coroutines). */
inline fun <T> FlowCollector(crossinline block: suspend (T) -> Unit): kotlinx.coroutines.flow.FlowCollector<T> =
    object : kotlinx.coroutines.flow.FlowCollector<T> {
        override suspend fun emit(value: T) = block(value)
    }
