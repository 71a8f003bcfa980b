package app.reflect

import java.util.concurrent.ConcurrentHashMap

import jvm.JavaClassMapping
import app.functional.Predicate

@JvmField
val nameCache = ConcurrentHashMap<Predicate<*>, String>()

// JVM class name of the described class, computed once and then served from the cache.
val Predicate<*>.cachedClassName: String
    get() {
        // Two threads can both miss and compute the name; the later put wins.
        val cached = nameCache[this]
        if (cached != null) return cached
        val name = JavaClassMapping.javaClassOf(this).name
        nameCache[this] = name
        return name
    }
