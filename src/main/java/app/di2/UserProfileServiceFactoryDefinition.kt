/*
 * Registers UserProfileService as a factory, building a new service with one dependency per
 * lookup.
 */
package app.di2

import app.chat2.UserProfileService
import org.koin.core.module.Module

fun Module.addUserProfileServiceModules() {
    factory { UserProfileService(get()) }
}
