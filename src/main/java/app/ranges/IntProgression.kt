/*
 * Holds an Int progression from first toward last by step. It rejects a zero step and
 * Int.MIN_VALUE, whose negation overflows, and moves last onto the step grid so
 * IntProgressionIterator can stop on exact equality.
 */
package app.ranges

open class IntProgression(first: Int, last: Int, step: Int) : Iterable<Int> {
    val first: Int
    val last: Int
    val step: Int

    init {
        if (step == 0) {
            throw IllegalArgumentException("Step must be non-zero.")
        }
        if (step == Int.MIN_VALUE) {
            throw IllegalArgumentException("Step must be greater than Int.MIN_VALUE to avoid overflow on negation.")
        }
        this.first = first
        // Move the last element onto the step grid so that it is reachable from first.
        this.last = when {
            step > 0 -> if (first < last) {
                // Kotlin % keeps the sign of the dividend, so both remainders are shifted into 0
                // until step before subtracting. For example, first 0, last 10, step 3 gives diff
                // 1 and last 9, while first 1 gives diff 0 and keeps 10.
                val lastRem = last % step
                val firstRem = first % step
                val diff = ((if (lastRem < 0) lastRem + step else lastRem) -
                    (if (firstRem < 0) firstRem + step else firstRem)) % step
                last - (if (diff < 0) diff + step else diff)
            } else last
            step < 0 -> if (first > last) {
                // This mirrors the positive case with modulus -step and moves last up: first 10,
                // last 1, step -4 gives remainders 2 and 1, diff 1 and last 2, so the values are
                // 10, 6, 2.
                val modulus = -step
                val firstRem = first % modulus
                val lastRem = last % modulus
                val diff = ((if (firstRem < 0) firstRem + modulus else firstRem) -
                    (if (lastRem < 0) lastRem + modulus else lastRem)) % modulus
                last + (if (diff < 0) diff + modulus else diff)
            } else last
            else -> throw IllegalArgumentException("Step is zero.")
        }
        this.step = step
    }

    final override fun iterator(): Iterator<Int> =
        IntProgressionIterator(first, last, step)
}
