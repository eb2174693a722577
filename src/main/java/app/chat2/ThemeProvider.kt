package app.chat2

import app.repository.Counter

class ThemeProvider(val themeRepository: Counter) {
    /**
     * The theme mode the user chose, as Counter.getTotalPostCount yields it. No mapping is done here.
     */
    fun getTheme(): Int = themeRepository.getTotalPostCount()

    /** Stores the theme mode the user picked (22000 light, 22001 dark). */
    fun updateTheme(theme: Int): mv.o_2 = themeRepository.getTotalEntryCount(theme)
}
