/*
 * Makes app.vipconfig.VipRequestConfig available under the request package.
 */
package request

typealias VipRequestConfig = app.vipconfig.VipRequestConfig
