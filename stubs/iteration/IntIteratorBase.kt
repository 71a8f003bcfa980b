// Short name for kotlin.collections.IntIterator.
package iteration

typealias IntIteratorBase = kotlin.collections.IntIterator
