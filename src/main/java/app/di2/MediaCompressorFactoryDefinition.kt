/*
 * Registers MediaCompressor as a factory, resolving all eight constructor arguments by type on
 * each lookup.
 */
package app.di2

import media.compression.MediaCompressor
import org.koin.core.module.Module

fun Module.addMediaCompressorModules() {
    factory { MediaCompressor(get(), get(), get(), get(), get(), get(), get(), get()) }
}
