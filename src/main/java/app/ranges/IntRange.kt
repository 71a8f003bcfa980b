/*
 * Step-1 progression whose equality treats all empty ranges as equal, with every empty range
 * hashing to -1 to match; 2..5 hashes to 2*31+5 = 67.
 */
package app.ranges

class IntRange(first: Int, last: Int) : IntProgression(first, last, 1) {

    final override fun equals(other: Any?): Boolean {
        return (other as? IntRange)?.let {
            isEmpty() && it.isEmpty() || first == it.first && last == it.last
        } ?: false
    }

    final override fun hashCode(): Int {
        return if (isEmpty()) -1 else first * 31 + last
    }

    fun isEmpty(): Boolean = first > last

    final override fun toString(): String = "$first..$last"

    companion object {
        init {
            // An empty range is built once when the class is loaded.
            IntRange(1, 0)
        }
    }
}
