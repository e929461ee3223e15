/*
 * Empty marker interface; its member Nested extends BaseContract, not WrapperContract.
 */
package contract

interface WrapperContract : BaseContract {
    interface Nested : BaseContract
}
