package app.functional

import lambdas.UnaryFunction

/**
 * A one-argument function exposed as a property, with state cleared by reset.
 */
interface ResettableMapper<T, V> : Property<V>, UnaryFunction<T, V> {

    fun reset()
}
