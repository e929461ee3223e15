/*
 * Empty marker interface; implementers are also ListContract, ViewContract and BaseContract.
 */
package contract

interface AltListContract : ListContract
