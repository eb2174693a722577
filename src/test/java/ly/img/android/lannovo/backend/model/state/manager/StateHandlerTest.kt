/*
 * Checks that a PhotoEditorSaveSettings put into the SettingsList comes back from the handler as
 * the same instance, whether it is asked for by its own class or by SaveSettings.
 */
package ly.img.android.lannovo.backend.model.state.manager

import android.content.ContextWrapper
import app.state.events.SettingsList
import ly.img.android.Product
import ly.img.android.lannovo.backend.model.state.PhotoEditorSaveSettings
import ly.img.android.lannovo.backend.model.state.SaveSettings
import org.junit.Assert.assertSame
import org.junit.Test

class StateHandlerTest {
    @Test
    fun aListedSubclassAnswersForItsBaseSettings() {
        val save = PhotoEditorSaveSettings()
        val handler = StateHandler(ContextWrapper(null), Product.LANNOVO, SettingsList(Product.LANNOVO).apply { put(save) })
        assertSame(save, handler[SaveSettings::class])
        assertSame(save, handler[PhotoEditorSaveSettings::class])
    }
}
