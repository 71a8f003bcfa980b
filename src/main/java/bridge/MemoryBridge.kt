/*
 * Makes the MemoryBridge from app.trying usable as bridge.MemoryBridge.
 */
package bridge

typealias MemoryBridge = app.trying.MemoryBridge
