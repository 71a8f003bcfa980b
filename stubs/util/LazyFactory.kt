// Short name for the standard lazy(mode, initializer).
package util

object LazyFactory {
    fun <T> create(mode: LazyThreadSafetyMode, initializer: () -> T): Lazy<T> = lazy(mode, initializer)
}
