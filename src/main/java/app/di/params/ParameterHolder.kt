/*
 * Supplies stored values by a b_2 matcher, either positionally through index or by scanning the
 * whole list. get returns null for an empty list before any indexing.
 */
package app.di.params

import androidx.activity.z
import f7.h_2
import app.functional.b_2

open class ParameterHolder(val values: List<Any?> = ArrayList()) {

    var index = 0
    val firstMatch: Boolean? = null

    fun <T> findFirst(clazz: b_2<*>): T? {
        for (item in values) {
            if (clazz.a(item)) {
                @Suppress("UNCHECKED_CAST")
                return item as T
            }
        }
        return null
    }

    fun <T> takeNext(clazz: b_2<*>): T? {
        // Only values[index] is tested; a mismatch returns null and leaves index unchanged. index
        // advances only while it is below z.e(values).
        val item = if (clazz.a(values[index])) values[index] else null
        if (item != null && index < z.e(values)) index++
        @Suppress("UNCHECKED_CAST")
        return item as T
    }

    open operator fun <T> get(clazz: b_2<*>): T? {
        if (values.isEmpty()) return null
        val target = firstMatch
        return if (target == null) {
            // With firstMatch null this branch is taken. Example: for [x, y] where only y passes
            // the matcher, takeNext gives null at index 0, so findFirst returns y and index stays
            // 0.
            takeNext(clazz) ?: findFirst(clazz)
        } else if (target) {
            takeNext(clazz)
        } else {
            findFirst(clazz)
        }
    }

    override fun toString(): String = "DefinitionParameters" + h_2.C(values)
}
