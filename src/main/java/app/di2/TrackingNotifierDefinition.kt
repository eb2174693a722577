/*
 * Koin definition that builds TrackingNotifier, resolving its one argument from the container by
 * type.
 */
package app.di2

import app.analytics2.TrackingNotifier
import org.koin.core.definition.Definition

val TrackingNotifierDefinition: Definition<TrackingNotifier> = {
    TrackingNotifier(get())
}
