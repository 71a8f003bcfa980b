package androidx.savedstate

import android.annotation.SuppressLint
import android.os.Bundle
import androidx.arch.core.internal.SafeIterableMap

/**
 * Keeps restored bundles by key and the providers registered to save state.
 */
@SuppressLint("RestrictedApi")
class a_2 {
    var b = false

    var c: Bundle? = null

    var d = false

    val components = SafeIterableMap<String, SavedStateProvider>()

    fun consumeRestoredStateForKey(key: String): Bundle? {
        // Throws IllegalStateException until d is set, so restored state cannot be read too early.
        check(d) { "You can consumeRestoredStateForKey only after super.onCreate of corresponding component" }

        // Each key can be consumed once: a second call returns null, and c is dropped once its
        // last key is removed.
        val result: Bundle? = if (c != null) {
            val data = c!!.getBundle(key)
            c?.let {
                it.remove(key)
                if (it.isEmpty) c = null
            }
            data
        } else null

        return result
    }

    /**
     * Returns the provider registered under the saved state handles key, or null if there is none.
     */
    fun b(): SavedStateProvider? {
        // Linear scan; null when no provider uses that key.
        for (entry in components) {
            val key = entry.key
            val provider = entry.value
            if (key == "androidx.lifecycle.internal.SavedStateHandlesProvider") return provider
        }
        return null
    }

    fun c(key: String, provider: SavedStateProvider) {
        // Duplicate keys throw IllegalArgumentException, and the first provider stays registered.
        require(components.putIfAbsent(key, provider) == null) { "SavedStateProvider with the given key is already registered" }
    }

    fun interface SavedStateProvider {
        fun a(): Bundle
    }

    interface a_3 {
        fun a(owner: SavedStateRegistryOwner)
    }
}
