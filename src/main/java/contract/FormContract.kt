/*
 * Empty marker interface extending BaseContract directly, separate from the view branch.
 */
package contract

interface FormContract : BaseContract
