package app.koin2

import org.koin.core.component.KoinComponent

/**
 * The app's KoinComponent: getKoin() reads the global Koin and throws IllegalStateException while
 * Koin has not been started, so read only after startup.
 */
interface KoinOwner : KoinComponent
