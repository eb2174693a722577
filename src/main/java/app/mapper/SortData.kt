/*
 * Pairs any value with an integer sort key; data class equality compares both fields.
 */
package app.mapper

data class SortData<T>(
    val sort: Int,
    val data: T,
)
