/*
 * Iterates a progression whose last lies on the step grid and ends when the value equals last
 * rather than by comparison, so it never steps past last into overflow.
 */
package app.ranges

class IntProgressionIterator(
    first: Int,
    val last: Int,
    val step: Int
) : IntIterator() {
    var hasNextElement: Boolean = if (step > 0) first <= last else first >= last
    /**
     * For an empty progression nextValue is last, so the first nextInt takes the last branch with
     * hasNextElement false and throws NoSuchElementException.
     */
    var nextValue: Int = if (hasNextElement) first else last

    final override fun hasNext(): Boolean {
        return hasNextElement
    }

    final override fun nextInt(): Int {
        val value = nextValue
        if (value == last) {
            if (!hasNextElement) throw NoSuchElementException()
            hasNextElement = false
        } else nextValue += step
        return value
    }
}
