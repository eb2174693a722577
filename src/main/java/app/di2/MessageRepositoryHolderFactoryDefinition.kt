/*
 * Registers MessageRepositoryHolder as a factory, building a new holder from one dependency per
 * lookup.
 */
package app.di2

import app.chat2.MessageRepositoryHolder
import org.koin.core.module.Module

fun Module.addMessageRepositoryHolderModules() {
    factory { MessageRepositoryHolder(get()) }
}
