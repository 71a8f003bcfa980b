// Short names for the coroutine context types: the context, the empty context and the fold step of
// CoroutineContext.plus.
package context

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

typealias ScopeContext = CoroutineContext

object EmptyContext {
    val INSTANCE: CoroutineContext = EmptyCoroutineContext
}

object ContextCombiner {
    val INSTANCE: (CoroutineContext, CoroutineContext.Element) -> CoroutineContext = { acc, element -> acc + element }
}
