/*
 * Sets out what the app's library-level classes are expected to do. It covers the restored-state
 * calls on a_2, app.ranges progressions and ranges, Logger level filtering, and
 * ScopedViewModelFactory building a view model with Koin parameters.
 */
package com.ralveto.libmemory

import android.os.Bundle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewmodel.MutableCreationExtras
import androidx.savedstate.a_2
import app.logging.LogLevel
import app.logging.Logger
import app.logging.SilentLogger
import app.ranges.IntProgression
import app.ranges.IntRange
import app.viewmodel.ScopedViewModelFactory
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.named
import org.koin.dsl.koinApplication
import org.koin.dsl.module

class LibraryPiecesTest : AppTest() {

    @Test
    fun savedStateIsConsumedOncePerKeyAndProviderKeysAreUnique() {
        val registry = a_2()
        // Before isRestored is set, consuming any key is expected to throw IllegalStateException.
        assertThrows(IllegalStateException::class.java) { registry.consumeRestoredStateForKey("k") }
        registry.isRestored = true
        registry.restoredState = Bundle().apply { putBundle("k", Bundle().apply { putInt("v", 1) }) }
        // Each key is handed out once. The first call returns its bundle (v = 1) and the second
        // returns null. Once the only key has been taken, restoredState itself is expected to be
        // null.
        assertEquals(1, registry.consumeRestoredStateForKey("k")!!.getInt("v"))
        assertNull(registry.consumeRestoredStateForKey("k"))
        assertNull(registry.restoredState)
        val provider = a_2.SavedStateProvider { Bundle() }
        registry.registerSavedStateProvider("androidx.lifecycle.internal.SavedStateHandlesProvider", provider)
        // A second provider under a key already in use is expected to fail with
        // IllegalArgumentException. The lookup then returns the first provider.
        assertThrows(IllegalArgumentException::class.java) { registry.registerSavedStateProvider("androidx.lifecycle.internal.SavedStateHandlesProvider", provider) }
        assertSame(provider, registry.savedStateHandlesProvider())
    }

    @Test
    fun progressionsLandOnTheStepGridAndEmptyRangesAreEqual() {
        // The last element sits on the step grid, not at the bound. 1, 4, 7 stops because 10
        // passes 9, and 10, 6, 2 stops because -2 is below 1.
        assertEquals(listOf(1, 4, 7), IntProgression(1, 9, 3).toList())
        assertEquals(listOf(10, 6, 2), IntProgression(10, 1, -4).toList())
        // A range ending at Int.MAX_VALUE must stop after that value rather than wrap around to
        // negative values.
        assertEquals(listOf(Int.MAX_VALUE - 1, Int.MAX_VALUE), IntRange(Int.MAX_VALUE - 1, Int.MAX_VALUE).toList())
        // Any two empty ranges are expected to be equal, with equal hashes, whatever their bounds.
        // Non-empty ranges with different ends are not equal.
        assertEquals(IntRange(5, 1), IntRange(3, 0))
        assertEquals(IntRange(5, 1).hashCode(), IntRange(3, 0).hashCode())
        assertFalse(IntRange(1, 2) == IntRange(1, 3))
        // Int.MIN_VALUE as a step is expected to be refused with IllegalArgumentException.
        assertThrows(IllegalArgumentException::class.java) { IntProgression(0, 1, Int.MIN_VALUE) }
        // Calling next on an empty range's iterator throws NoSuchElementException.
        assertThrows(NoSuchElementException::class.java) { IntRange(1, 0).iterator().next() }
    }

    @Test
    fun loggerPassesItsLevelAndAbove() {
        val info = object : Logger(LogLevel.INFO) { override fun log(msgLevel: LogLevel, msg: String) {} }
        // At level INFO, DEBUG falls below the level and is refused, while ERROR passes.
        assertFalse(info.isLoggable(LogLevel.DEBUG))
        assertTrue(info.isLoggable(LogLevel.ERROR))
        // SilentLogger refuses even ERROR.
        assertFalse(SilentLogger().isLoggable(LogLevel.ERROR))
    }

    class Named(val name: String) : ViewModel()

    @Test
    fun scopedFactoryCreatesFromTheScopeWithParametersOnly() {
        /**
         * The Koin factory takes a String parameter, so Named can only be built when parameters
         * are supplied.
         */
        val koin = koinApplication { modules(module { factory { (name: String) -> Named(name) } }) }.koin
        /**
         * The lambda supplies parametersOf("fill"). The create that takes extras is expected to
         * use it, giving the name "fill".
         */
        val factory = ScopedViewModelFactory(Named::class, koin.createScope("vm", named("vm")), null) { parametersOf("fill") }
        assertEquals("fill", factory.create(Named::class.java, MutableCreationExtras()).name)
        /**
         * The one-argument create is expected to throw UnsupportedOperationException.
         */
        assertThrows(UnsupportedOperationException::class.java) { factory.create(Named::class.java) }
    }
}
