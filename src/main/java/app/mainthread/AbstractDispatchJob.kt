/*
 * Sealed base that is both a main coroutine dispatcher and a coroutines Delay.
 */
package app.mainthread

import kotlinx.coroutines.Delay as i0_2
import kotlinx.coroutines.MainCoroutineDispatcher as l1_2

@OptIn(kotlinx.coroutines.InternalCoroutinesApi::class)
internal sealed class AbstractDispatchJob : l1_2(), i0_2
