/*
 * Coordinates with an optional address and a status, Serializable since LocationStatus is
 * Serializable too.
 */
package app.model

import java.io.Serializable

data class FetchLocationResult(
    val latitude: Double,
    val longitude: Double,
    val address: String?,
    val status: LocationStatus
) : Serializable
