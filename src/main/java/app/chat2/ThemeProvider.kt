package app.chat2

import app.repository.Counter

class ThemeProvider(val themeRepository: Counter) {
    /**
     * Returns whatever Counter.getCount yields. No mapping is done here.
     */
    fun getTheme(): Int = themeRepository.getTotalPostCount()
}
