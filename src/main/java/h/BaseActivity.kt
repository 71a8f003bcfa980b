/*
 * Lets package h refer to base.BaseActivity by the short name BaseActivity.
 */
package h

typealias BaseActivity = base.BaseActivity
