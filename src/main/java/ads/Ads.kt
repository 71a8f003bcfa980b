/*
 * Two more names in this package for the same banner holder class.
 */
package ads

typealias AdsHelper = app.ads.banner.BannerHolder
typealias BannerLoader = app.ads.banner.BannerHolder
