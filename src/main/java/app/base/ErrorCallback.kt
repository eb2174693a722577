/*
 * Receives the code and message of a parsed API error from handleThrowable.
 */
package app.base

interface ErrorCallback
{
    fun onError(code: String, message: String)
}
