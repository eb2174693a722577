package app.di2

import org.koin.core.module.Module

/**
 * Builds the Koin module by running NetworkModuleDefinition against the Module that module()
 * creates.
 */
val networkModule: Module = org.koin.dsl.module(moduleDeclaration = NetworkModuleDefinition)
