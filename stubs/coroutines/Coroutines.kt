// Short names for kotlinx.coroutines: SupervisorJob, launch with its default-argument mask, and the
// main dispatcher.
package coroutines

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainCoroutineDispatcher
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

fun JobFactory(parent: Job?): CompletableJob = SupervisorJob(parent)

object CoroutineLauncher {
    fun launch(scope: CoroutineScope, context: CoroutineContext?, block: suspend CoroutineScope.() -> Unit, mask: Int): Job =
        scope.launch(context ?: EmptyCoroutineContext, block = block)
}

object CoroutineDispatchers {
    val contextProvider: MainCoroutineDispatcher get() = Dispatchers.Main
}
