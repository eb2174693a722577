/*
 * Registers WorkScheduler as a factory, building a new scheduler with one dependency per lookup.
 */
package app.di2

import app.mapper.WorkScheduler
import org.koin.core.module.Module

fun Module.addWorkSchedulerModules() {
    factory { WorkScheduler(get()) }
}
