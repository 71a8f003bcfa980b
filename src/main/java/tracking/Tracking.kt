/*
 * Gives FirstRunTracker the name LaunchPreferences and O2.Analytics the name Analytics in package
 * tracking.
 */
package tracking

typealias LaunchPreferences = app.logging2.FirstRunTracker
typealias Analytics = O2.Analytics
