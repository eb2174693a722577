/*
 * Two singleton actions, primary and secondary, kept Serializable so they can go through Java
 * serialization.
 */
package app.map

import java.io.Serializable

sealed class MapAction: Serializable {
    object MapActionPrimary: MapAction()
    object MapActionSecondary: MapAction()
}
