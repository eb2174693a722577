/*
 * Opens the games screen with a plain intent and no server. It checks the toolbar title, then
 * clicks the toolbar's back arrow, which must finish the activity.
 */
package id.co.velrotro.app.page.game

import android.content.Intent
import androidx.appcompat.widget.Toolbar
import id.co.velrotro.app.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import start.releaseAppDatabase

@RunWith(RobolectricTestRunner::class)
class GameActivityTest {

    @After
    fun releaseDatabase() = releaseAppDatabase()

    @Test
    fun theGamesScreenOpensWithItsTitleAndItsBackArrowClosesIt() {
        val app = RuntimeEnvironment.getApplication()
        // As the Services tab opens it: a plain intent.
        val games = Robolectric.buildActivity(GameActivity::class.java, Intent(app, GameActivity::class.java)).setup().get()
        val toolbar = games.findViewById<Toolbar>(R.id.toolbar)
        assertEquals("Games", toolbar.title.toString())
        (0 until toolbar.childCount).map { toolbar.getChildAt(it) }.first { it is android.widget.ImageButton }.performClick()
        assertTrue(games.isFinishing)
    }
}
