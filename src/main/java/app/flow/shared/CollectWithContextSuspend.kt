package app.flow.shared

// Suspend block that hands the collector to the operator's k.
val <T> g_2<T>.collectWithContextBlock: suspend (kd.f_2<T>) -> Unit
    get() = { collector -> k(collector) }
