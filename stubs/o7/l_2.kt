// Short name for Kotlin's lambda base class, taking the function's arity.
package o7

typealias l_2 = kotlin.jvm.internal.Lambda<Any?>
