/*
 * Gives the banner holder a second name, BannerLoader, in this package.
 */
package E2

typealias BannerLoader = app.ads.banner.BannerHolder
