/*
 * Lets the filling dialog be resolved and injected under the name DialogHelper.
 */
package dialog

typealias DialogHelper = ui.filling.FillingDialog
