package app.koin2

import app.cache.tasks.CacheStore
import theme.ThemeColors

interface KoinOwner {
    /**
     * Throws IllegalStateException while ThemeColors.koin is null, so read only after startup.
     */
    val koin: CacheStore
        get() = ThemeColors.koin
            ?: error("KoinApplication has not been started")
}
