package util.heap

import g7.f_2
import v7.g1_2

/**
 * values and callbacks are parallel arrays of one fixed length.
 */
class SlotTable(
    val scope: f_2,
    size: Int
) {
    var count: Int = 0
    val values = arrayOfNulls<Any>(size)
    val callbacks = arrayOfNulls<g1_2<Any>?>(size)
}
