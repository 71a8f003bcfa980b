// Short name for a one-argument function.
package lambdas

typealias UnaryFunction<T, R> = (T) -> R
