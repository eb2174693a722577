package app.mapper

import app.preference.AppPreferences

/** A screen that keeps the app's preferences, where the chosen theme is saved. */
interface ThemeOwner {
    val preferences: AppPreferences
}
