/*
 * Lets package secondary refer to X2.MemoryScheduler by the name SecondaryService.
 */
package secondary

typealias SecondaryService = X2.MemoryScheduler
