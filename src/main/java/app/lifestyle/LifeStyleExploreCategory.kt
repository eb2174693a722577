/*
 * Serializable explore category made of an id, a name and a sort value.
 */
package app.lifestyle

import java.io.Serializable

data class LifeStyleExploreCategory(
    val id: Int,
    val name: String,
    val sort: Int
) : Serializable
