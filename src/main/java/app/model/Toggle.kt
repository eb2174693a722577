/*
 * Two-state flag: On carries code 1 and Off carries code 0.
 */
package app.model

sealed class Toggle(val code: Int){
    object On : Toggle(1)
    object Off : Toggle(0)
}
