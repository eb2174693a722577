/*
 * Turns a Boolean into its block state through the toBlockState extension.
 */
package app.mapper

import app.model.toBlockState

object BooleanResultMapper : (Boolean) -> Any {
    override fun invoke(v: Boolean): Any {
        return v.toBlockState()
    }
}
