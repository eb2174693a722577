/*
 * Ignores the response body and returns true for any input.
 */
package app.mapper

import okhttp3.ResponseBody

object TrueFilter : (ResponseBody) -> Any {
    override fun invoke(p1: ResponseBody): Any {
        return true
    }
}
