/*
 * GsonHelper is another name for JsonHelper, the same shared object.
 */
package json

typealias GsonHelper = JsonHelper
