// Short names for Kotlin's reflection and function types.
package app.functional

typealias Classifier = kotlin.reflect.KClassifier
typealias CallableMember<R> = kotlin.reflect.KCallable<R>
typealias Property<V> = kotlin.reflect.KProperty<V>
