/*
 * Keeps a binary min-heap in an array where each node records its own index, so a given node is
 * removed in logarithmic time without searching. add places a node at the end and sifts it up;
 * removeAt moves the last node into the gap and sifts it up or down. swap keeps every index field
 * in step with the array, and a removed node gets a null holder and index -1. peek and remove lock
 * on the heap instance.
 */
package util.heap

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater
import v7.m0_2

open class IndexedHeap<T: HeapNode> where T: Comparable<T> {
    companion object {
        val sizeUpdater = AtomicIntegerFieldUpdater.newUpdater(IndexedHeap::class.java, "_size")
    }
    @Volatile
    private var _size: Int = 0
    @Suppress("UNCHECKED_CAST")
    var heap: Array<T?>? = null
    fun add(node: m0_2.a_2) {
        node.setHolder(this as m0_2.b_2)
        var h = heap
        if (h == null) {
            h = arrayOfNulls<HeapNode>(4) as Array<T?>
            heap = h
        } else if (size >= h.size) {
            // Doubles capacity: a full array of 4 becomes 8 slots holding the same nodes.
            h = h.copyOf(size * 2)
            heap = h
        }
        val index = size
        sizeUpdater.set(this, index + 1)
        h[index] = node as T
        node.index = index
        siftUp(index)
    }
    val size: Int get() = _size
    fun peek(): T? {
        return synchronized(this) {
            heap?.get(0)
        }
    }
    fun remove(node: HeapNode) {
        synchronized(this) {
            // A node with no holder is already out of a heap, so nothing is removed.
            if (node.getHolder() != null) removeAt(node.index)
        }
    }
    fun removeAt(index: Int): T {
        val a = heap!!
        // For [1,5,3,7], removeAt(1) drops size to 3, swaps slots 1 and 3 giving [1,7,3,5], finds
        // 7 not below its parent 1 and no child to sift into, then clears slot 3 and returns 5.
        sizeUpdater.set(this, size - 1)
        var i = index
        if (i < size) {
            swap(i, size)
            val i2 = (i - 1) / 2
            if (i > 0 && a[i]!! < a[i2]!!) {
                swap(i, i2)
                siftUp(i2)
            } else {
                var i3: Int
                while ((i * 2 + 1).also { i3 = it } < size) {
                    val a1 = heap!!
                    val i4 = i3 + 1
                    if (i4 < size && a1[i4]!! < a1[i3]!!) {
                        i3 = i4
                    }
                    if (a1[i]!! > a1[i3]!!) {
                        swap(i, i3)
                        i = i3
                    } else break
                }
            }
        }
        // After the decrement, size indexes the old last slot, which now holds the removed node.
        val w = heap!![size]!!
        w.setHolder(null)
        w.index = -1
        heap!![size] = null
        return w
    }
    fun siftUp(start: Int) {
        var i = start
        while (i > 0) {
            val a = heap!!
            val i1 = (i - 1) / 2
            if (a[i1]!! > a[i]!!) {
                swap(i, i1)
                i = i1
            } else return
        }
    }
    fun swap(i: Int, i1: Int) {
        val a = heap!!
        val w = a[i1]!!
        val w1 = a[i]!!
        a[i] = w
        a[i1] = w1
        w.index = i
        w1.index = i1
    }
}
