/*
 * Registers MessageBatcher as a single: the first lookup creates it, and later lookups share it.
 */
package app.di2

import messaging.MessageBatcher
import org.koin.core.module.Module

fun Module.addMessageBatcherModules() {
    single { MessageBatcher(get()) }
}
