/*
 * Names a work item by its spec id. As a data class, two equal ids compare equal.
 */
package app.workrun

data class WorkId(val workSpecId: String)
