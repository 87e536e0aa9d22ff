package flow

import app.flow.shared.SafeCollector
import kotlin.coroutines.coroutineContext

/**
 * Base class for cold [Flow] implementations.
 *
 * Collection goes through a [SafeCollector] which is always released once
 * [flowCollect] returns or throws.
 */
public abstract class AbstractFlow<T> : Flow<T> {

    public final override suspend fun collect(collector: FlowCollector<T>) {
        // Subclasses receive only the SafeCollector, built with the collecting coroutine's
        // context.
        val safeCollector = SafeCollector(collector, coroutineContext)
        try {
            flowCollect(safeCollector)
        } finally {
            safeCollector.release()
        }
    }

    /**
     * The implementation of this [AbstractFlow] in a suspending fashion.
     */
    protected abstract suspend fun flowCollect(collector: FlowCollector<T>)
}
