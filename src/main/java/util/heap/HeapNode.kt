/*
 * Lets a heap node record its holding heap and array position.
 */
package util.heap

import v7.m0_2

interface HeapNode {
    fun setHolder(value: m0_2.b_2?)
    fun getHolder(): IndexedHeap<*>?
    var index: Int
}
