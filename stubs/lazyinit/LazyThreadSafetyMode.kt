// Short name for kotlin.LazyThreadSafetyMode.
package lazyinit

typealias LazyThreadSafetyMode = kotlin.LazyThreadSafetyMode
