/*
 * Converts an ApiCheckDraw into the CheckDraw model; the result may be null.
 */
package app.mapper

import app.model.CheckDraw
import id.co.velrotro.app.data.remote.response.ApiCheckDraw

object CheckDrawMapper : (ApiCheckDraw) -> CheckDraw? {
    override fun invoke(input: ApiCheckDraw): CheckDraw? {
        return input.toCheckDraw()
    }
}
