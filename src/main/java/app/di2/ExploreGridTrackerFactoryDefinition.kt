/*
 * Registers ExploreGridTracker as a factory, giving each request a new tracker with one
 * dependency.
 */
package app.di2

import analytics.ExploreGridTracker
import org.koin.core.module.Module

fun Module.addExploreGridTrackerModules() {
    factory { ExploreGridTracker(get()) }
}
