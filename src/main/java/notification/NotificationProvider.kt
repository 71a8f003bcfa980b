/*
 * Lets package notification use app.notification.NotificationHelper as NotificationProvider.
 */
package notification

typealias NotificationProvider = app.notification.NotificationHelper
