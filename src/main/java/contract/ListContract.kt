/*
 * Empty marker interface placing list contracts under ViewContract and BaseContract.
 */
package contract

interface ListContract : ViewContract
