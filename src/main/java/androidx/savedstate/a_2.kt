package androidx.savedstate

import android.annotation.SuppressLint
import android.os.Bundle
import androidx.arch.core.internal.SafeIterableMap

/**
 * Keeps restored bundles by key and the providers registered to save state.
 */
@SuppressLint("RestrictedApi")
class a_2 {
    var attached = false

    var restoredState: Bundle? = null

    var isRestored = false

    val components = SafeIterableMap<String, SavedStateProvider>()

    fun consumeRestoredStateForKey(key: String): Bundle? {
        // Throws IllegalStateException until isRestored is set, so restored state cannot be read too early.
        check(isRestored) { "You can consumeRestoredStateForKey only after super.onCreate of corresponding component" }

        // Each key can be consumed once: a second call returns null, and restoredState is dropped once its
        // last key is removed.
        val result: Bundle? = if (restoredState != null) {
            val data = restoredState!!.getBundle(key)
            restoredState?.let {
                it.remove(key)
                if (it.isEmpty) restoredState = null
            }
            data
        } else null

        return result
    }

    /**
     * Returns the provider registered under the saved state handles key, or null if there is none.
     */
    fun savedStateHandlesProvider(): SavedStateProvider? {
        // Linear scan; null when no provider uses that key.
        for (entry in components) {
            val key = entry.key
            val provider = entry.value
            if (key == "androidx.lifecycle.internal.SavedStateHandlesProvider") return provider
        }
        return null
    }

    fun registerSavedStateProvider(key: String, provider: SavedStateProvider) {
        // Duplicate keys throw IllegalArgumentException, and the first provider stays registered.
        require(components.putIfAbsent(key, provider) == null) { "SavedStateProvider with the given key is already registered" }
    }

    fun interface SavedStateProvider {
        fun saveState(): Bundle
    }

    interface AutoRecreated {
        fun onRecreated(owner: SavedStateRegistryOwner)
    }
}
