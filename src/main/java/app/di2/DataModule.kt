package app.di2

import app.crypto.KeysetManager
import app.preference.AppPreferences
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.Module
import org.koin.dsl.module

// PURPOSE: Koin module providing AppPreferences.
val dataModule: Module = module {
    // [SINGLETON] AppPreferences
    // Requires Context and KeysetManager
    single { AppPreferences(androidContext(), get<KeysetManager>()) }
}
