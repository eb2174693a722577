/*
 * Registers ChatSyncDependencies as a factory, building a new one from two resolved dependencies.
 */
package app.di2

import app.chat2.ChatSyncDependencies
import org.koin.core.module.Module

fun Module.addChatSyncModules() {
    factory { ChatSyncDependencies(get(), get()) }
}
