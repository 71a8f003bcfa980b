package app.functional

interface Predicate<T> : Classifier {
    /**
     * Takes Any? rather than T, so implementations must check the argument's type.
     */
    fun test(value: Any?): Boolean
}
