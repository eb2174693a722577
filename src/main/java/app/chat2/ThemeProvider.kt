package app.chat2

import app.repository.Counter

/**
 * The theme mode (22000 light, 22001 dark) kept by the theme store, whose interface carries
 * shrunk names: getTotalPostCount reads the mode and getTotalEntryCount stores one.
 */
class ThemeProvider(val themeRepository: Counter) {
    fun getTheme() = themeRepository.getTotalPostCount()

    /** BaseViewModel reads the theme mode under this name. */
    fun getUserId() = getTheme()

    fun updateTheme(mode: Int) = themeRepository.getTotalEntryCount(mode)

    /** The theme mode, as the place detail rows read it to pick light or dark icons. */
    @get:JvmName("themeValue")
    val theme get() = getTheme()
}
