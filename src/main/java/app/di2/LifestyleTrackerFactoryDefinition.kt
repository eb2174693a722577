/*
 * Registers LifestyleTracker as a factory, giving each request a new tracker with one dependency.
 */
package app.di2

import analytics.LifestyleTracker
import org.koin.core.module.Module

fun Module.addLifestyleTrackerModules() {
    factory { LifestyleTracker(get()) }
}
