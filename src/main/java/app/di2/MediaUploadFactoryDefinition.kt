/*
 * Registers MediaUploadDependencies as a factory, building a new one from four dependencies
 * resolved by type.
 */
package app.di2

import app.chat2.MediaUploadDependencies
import org.koin.core.module.Module

fun Module.addMediaUploadModules() {
    factory { MediaUploadDependencies(get(), get(), get(), get()) }
}
