package app.mainthread

import hd.i0_2
import hd.l1_2

/**
 * Sealed, so every subclass must be declared in this package and module.
 */
internal sealed class AbstractDispatchJob : l1_2(), i0_2
