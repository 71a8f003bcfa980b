/*
 * Holds fixed-size parallel arrays of values and thread context elements for one coroutine
 * context.
 */
package util.heap

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.ThreadContextElement

class SlotTable(
    val scope: CoroutineContext,
    size: Int
) {
    var count: Int = 0
    val values = arrayOfNulls<Any>(size)
    val callbacks = arrayOfNulls<ThreadContextElement<Any>?>(size)
}
