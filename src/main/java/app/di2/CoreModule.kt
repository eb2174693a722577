package app.di2

import app.crypto.KeysetManager
import org.koin.core.module.Module
import org.koin.dsl.module

// PURPOSE: Koin module providing the KeysetManager.
val coreModule: Module = module {
    // [SINGLETON] KeysetManager
    single<KeysetManager>(definition = CacheDefinition)
}
