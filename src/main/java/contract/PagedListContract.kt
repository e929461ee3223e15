/*
 * Empty marker interface; implementers also satisfy ListContract, ViewContract and BaseContract.
 */
package contract

interface PagedListContract : ListContract
