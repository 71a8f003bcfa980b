// Short name for kotlin.Function.
package functions

typealias FunctionType<R> = kotlin.Function<R>
