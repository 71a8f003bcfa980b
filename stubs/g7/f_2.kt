// Short name for kotlin.coroutines.CoroutineContext.
package g7

typealias f_2 = kotlin.coroutines.CoroutineContext
