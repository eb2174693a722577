package id.co.velrotro.app.repository

import app.mapper.DeferredTask
import app.mapper.ThemeOwner
import app.preference.AppPreferences
import app.repository.Counter
import io.reactivex.Completable

/** The app's theme mode (22000 light, 22001 dark), kept in the preferences. */
class ThemeRepositoryImpl(override val preferences: AppPreferences) : Counter, ThemeOwner {
    /** Saves [count] as the theme mode when the result is subscribed. */
    override fun getTotalEntryCount(count: Int): Completable = Completable.fromAction { DeferredTask(count, 0, this).run() }

    override fun getTotalPostCount(): Int = preferences.currentThemeType
}
