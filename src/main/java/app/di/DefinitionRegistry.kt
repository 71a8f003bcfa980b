/*
 * Groups definitions, string-keyed instances, scope definitions and callbacks, with identity given
 * by a UUID made at construction. registerInstance keys each instance by b0_2.e over three fields
 * of instance.a.
 */
package app.di

import androidx.activity.b0_2
import j8.c_2
import j8.d_2
import n8.a_2
import java.util.UUID

/**
 * Mantém as definições e instâncias registradas no módulo/escopo.
 */
class DefinitionRegistry(
    val scoped: Boolean = false
) {
    val id: String = UUID.randomUUID().toString()

    val definitions: HashSet<d_2<*>> = HashSet()
    val instances: HashMap<String, c_2<*>> = HashMap()
    val scopeDefinitions: HashSet<a_2> = HashSet()
    val callbacks: ArrayList<Any?> = ArrayList()

    fun registerInstance(instance: c_2<*>) {
        val key = b0_2.e(
            instance.a.b,
            instance.a.c,
            instance.a.a_4
        )
        // An instance whose key is already present replaces the earlier one.
        instances[key] = instance
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Only the exact class matches, and equality uses id alone, so two registries with
        // identical contents are still unequal.
        if (other == null || DefinitionRegistry::class.java != other.javaClass) return false
        val that = other as DefinitionRegistry
        return id == that.id
    }

    override fun hashCode(): Int = id.hashCode()
}
