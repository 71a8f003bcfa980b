package app.functional

import functions.FunctionType

/**
 * Combines both parent types and declares no members of its own.
 */
interface CombinedSequence<R> : CallableMember<R>, FunctionType<R>
