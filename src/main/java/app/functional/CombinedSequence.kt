/*
 * Marker interface joining KCallable and Function with one result type; it declares no members of
 * its own.
 */
package app.functional

import kotlin.reflect.KCallable

interface CombinedSequence<R> : KCallable<R>, Function<R>
