/*
 * Exposes g3.ShareHelper and g3.StoreOpener in package links, the second as StoreLinkHelper.
 */
package links

typealias ShareHelper = g3.ShareHelper
typealias StoreLinkHelper = g3.StoreOpener
