/*
 * Empty marker interface between BaseContract and the list contracts.
 */
package contract

interface ViewContract : BaseContract
