/*
 * Lets package prefs refer to d3.NotificationPrefs by the same simple name.
 */
package prefs

typealias NotificationPrefs = d3.NotificationPrefs
