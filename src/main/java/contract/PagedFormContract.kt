/*
 * Empty marker interface; implementers also satisfy FormContract and BaseContract.
 */
package contract

interface PagedFormContract : FormContract
