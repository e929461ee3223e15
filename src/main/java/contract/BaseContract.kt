/*
 * Root marker interface with no members; every other contract here extends it.
 */
package contract

interface BaseContract
