/*
 * Lets package rate refer to W2.RateCounter by the name RateHelper.
 */
package rate

typealias RateHelper = W2.RateCounter
