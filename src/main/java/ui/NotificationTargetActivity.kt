/*
 * Lets package ui refer to FillMemoryActivity as NotificationTargetActivity.
 */
package ui

typealias NotificationTargetActivity = com.ralveto.libmemory.FillMemoryActivity
