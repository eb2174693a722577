/*
 * Registers OpenHourAdapter as a factory that creates a new no-argument adapter on each request.
 */
package app.di2

import app.openhour.OpenHourAdapter
import org.koin.core.module.Module

fun Module.addOpenHourModules() {
    factory { OpenHourAdapter() }
}
