/*
 * Declares one dispose operation, with no arguments, for implementers to define.
 */
package app.disposable

interface Disposable{
    fun dispose()
}
