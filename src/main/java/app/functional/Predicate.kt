/*
 * A KClassifier that can also test any value, including null, for a match.
 */
package app.functional

import kotlin.reflect.KClassifier

interface Predicate<T> : KClassifier {
    fun test(value: Any?): Boolean
}
