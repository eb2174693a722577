package app.di2

/**
 * Initialized once, when this file's class loads, from NetworkModuleDefinition's registrations.
 */
val networkModule: y40.a_2 = org.koin.dsl.module(moduleDeclaration = NetworkModuleDefinition)
