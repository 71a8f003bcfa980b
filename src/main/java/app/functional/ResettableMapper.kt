/*
 * A KProperty that can also be called as a function from T to V and can be reset.
 */
package app.functional

import kotlin.reflect.KProperty

interface ResettableMapper<T, V> : KProperty<V>, (T) -> V {

    fun reset()
}
