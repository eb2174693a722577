/*
 * Drives HistoryState through a StateHandler built from a SettingsList whose LoadSettings source
 * is set beforehand. updateHistory saves the listed settings for a level; undo and redo step
 * through those saves and write their values back into the live LoadSettings, and a save made
 * after an undo drops the undone steps. The last test checks that feature support follows the
 * product and that a state model is fetched as one shared instance.
 */
package ly.img.android.lannovo.backend.model.state

import android.content.ContextWrapper
import android.net.Uri
import app.state.events.SettingsList
import ly.img.android.Feature
import ly.img.android.Product
import ly.img.android.lannovo.backend.model.state.manager.StateHandler
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test

class HistoryStateTest {

    private fun handler(product: Product, source: Uri): StateHandler {
        val list = SettingsList(product)
        // The source is set on the list before the handler is built, and the first test reads it
        // back from the handler's LoadSettings.
        list.getSettingsModel(LoadSettings::class.java).source = source
        return StateHandler(ContextWrapper(null), product, list)
    }

    @Test
    fun undoAndRedoWalkTheSavedStatesOfALevel() {
        val first = Uri.parse("file:///a.jpg")
        val second = Uri.parse("file:///b.jpg")
        val stateHandler = handler(Product.LANNOVO, first)
        val load = stateHandler.getStateModel(LoadSettings::class.java)
        assertEquals(first, load.source)
        val history = stateHandler.getStateModel(HistoryState::class.java)
        // Two saves on level 1, with source a and then b: undo goes back to a and redo returns to
        // b.
        history.updateHistory(1, listOf(LoadSettings::class.java))
        load.source = second
        history.updateHistory(1, listOf(LoadSettings::class.java))

        assertTrue(history.canUndo(1))
        assertFalse(history.canRedo(1))
        history.undo(1)
        assertEquals(first, load.source)
        assertTrue(history.canRedo(1))
        history.redo(1)
        assertEquals(second, load.source)
        // another level has its own history
        assertFalse(history.canUndo(0))
    }

    @Test
    fun savingAfterAnUndoDropsTheUndoneSteps() {
        val stateHandler = handler(Product.LANNOVO, Uri.parse("file:///a.jpg"))
        val load = stateHandler.getStateModel(LoadSettings::class.java)
        val history = stateHandler.getStateModel(HistoryState::class.java)
        history.updateHistory(1, listOf(LoadSettings::class.java))
        load.source = Uri.parse("file:///b.jpg")
        history.updateHistory(1, listOf(LoadSettings::class.java))
        history.undo(1)
        // Saving c after undoing to a leaves the saves a and c; b is gone, so redo is off and one
        // undo lands on a.
        load.source = Uri.parse("file:///c.jpg")
        history.updateHistory(1, listOf(LoadSettings::class.java))
        assertFalse(history.canRedo(1))
        history.undo(1)
        assertEquals(Uri.parse("file:///a.jpg"), load.source)
    }

    @Test
    fun videoToolsBelongToTheVideoEditorOnly() {
        val photo = handler(Product.LANNOVO, Uri.parse("file:///a.jpg"))
        val video = handler(Product.VESDK, Uri.parse("file:///a.mp4"))
        assertFalse(photo.hasFeature(Feature.TRIM))
        assertTrue(video.hasFeature(Feature.TRIM))
        assertTrue(photo.hasFeature(Feature.FILTER))
        assertSame(photo.getStateModel(HistoryState::class.java), photo.getStateModel(HistoryState::class.java))
    }
}
