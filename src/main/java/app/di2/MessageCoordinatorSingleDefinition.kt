/*
 * Registers MessageCoordinator as a single: it is created once, and every later lookup gets that
 * instance.
 */
package app.di2

import messaging.MessageCoordinator
import org.koin.core.module.Module

fun Module.addMessageCoordinatorModules() {
    single { MessageCoordinator(get()) }
}
