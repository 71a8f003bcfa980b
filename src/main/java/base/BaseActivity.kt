package base

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import java.util.concurrent.atomic.AtomicReference

open class BaseActivity : AppCompatActivity() {
    /** This activity's lifecycle, with the reference its own coroutine scope is kept in. */
    val lifecycleRegistry by lazy { ScopedLifecycle(lifecycle) }

    class ScopedLifecycle(private val lifecycle: Lifecycle) : Lifecycle() {
        /** The scope built for this lifecycle, once one is. */
        val a = AtomicReference<Any?>()

        override val currentState: State get() = lifecycle.currentState

        override fun addObserver(observer: LifecycleObserver) = lifecycle.addObserver(observer)

        override fun removeObserver(observer: LifecycleObserver) = lifecycle.removeObserver(observer)
    }
}
