/*
 * Lets package i3 use app.trying.MemoryBridge under the name TrackedActionRunner.
 */
package i3

typealias TrackedActionRunner = app.trying.MemoryBridge
