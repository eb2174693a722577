/*
 * Serializable id and name of a category, as listed by LivingCircleInfo.
 */
package app.lifestyle

import java.io.Serializable

data class LivingCircleCategory(
    val id: Int,
    val name: String
) : Serializable
