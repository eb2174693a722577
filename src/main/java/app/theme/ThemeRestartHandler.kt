package app.theme

import android.content.Intent
import id.co.velrotro.app.page.theme.SelectThemeActivity

/**
 * The Boolean argument is ignored, so every call restarts the screen.
 */
class ThemeRestartHandler(private val activity: SelectThemeActivity): (Boolean) -> Unit {
    override fun invoke(p1: Boolean) {
        // Relaunch the screen without a transition so the new theme takes effect
        with(activity) {
            startActivity(
                Intent(
                    this,
                    SelectThemeActivity::class.java
                )
            )
            // Zero for both animations suppresses them, so the old and new screens swap without a
            // visible transition.
            overridePendingTransition(0, 0)
            finish()
        }
    }

}
