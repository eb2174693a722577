/*
 * Registers AdsRemoteSource as a Koin factory, so each lookup builds a new one.
 */
package app.di2

import app.mapper.AdsRemoteSource
import org.koin.core.module.Module

fun Module.addAdsRemoteSourceModules() {
    factory { AdsRemoteSource(get()) }
}
