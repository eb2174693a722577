/*
 * Round-trips a File through Gson with FileTypeAdapter registered. It must serialize as an object
 * holding only its path and read back as an equal File, since File equality compares paths.
 */
package id.co.velrotro.app.page.main.lifestyle.feed.typeadapter

import com.google.gson.GsonBuilder
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Test

class FileTypeAdapterTest {
    @Test
    fun draftFilesTravelAsTheirPath() {
        val gson = GsonBuilder().registerTypeAdapter(File::class.java, FileTypeAdapter()).create()
        val json = gson.toJson(File("drafts/a.jpg"), File::class.java)
        assertEquals("{\"path\":\"drafts/a.jpg\"}", json)
        assertEquals(File("drafts/a.jpg"), gson.fromJson(json, File::class.java))
    }
}
