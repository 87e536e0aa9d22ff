package app.flow.shared

import jd.l_2

// Suspend block that hands the producer scope to the flow's g.
val <T> d_2<T>.collectToBlock: suspend (l_2<T>) -> Unit
    get() = { scope -> g(scope) }
