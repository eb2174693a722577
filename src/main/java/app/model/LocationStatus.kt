/*
 * Serializable sealed root for location states, so every subclass inherits Serializable.
 */
package app.model

import java.io.Serializable

sealed class LocationStatus: Serializable
