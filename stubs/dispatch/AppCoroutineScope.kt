// Short name for Dispatchers.Main.immediate, the dispatcher a lifecycle's scope runs on.
package dispatch

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Dispatchers

object AppCoroutineScope {
    val dispatcher = Dispatcher()

    class Dispatcher {
        val context: CoroutineContext get() = Dispatchers.Main.immediate
    }
}
