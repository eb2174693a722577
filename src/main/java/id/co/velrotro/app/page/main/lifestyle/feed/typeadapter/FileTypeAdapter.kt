/*
 * A Gson adapter stores a File as a JSON object holding only its path string, and read rebuilds
 * the File from that string.
 */
package id.co.velrotro.app.page.main.lifestyle.feed.typeadapter

import com.google.gson.TypeAdapter
import java.io.File
import java.io.IOException
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter

class FileTypeAdapter : TypeAdapter<File>() {


    /**
     * Reads the object form that write writes, e.g. {"path": "a/b.jpg"} gives File("a/b.jpg").
     */
    @Throws(IOException::class)
    override fun read(
        reader: JsonReader,
    ): File {
        reader.beginObject()
        // The path stays empty when the object has no entries, so {} gives a File built from an
        // empty path.
        var path = ""
        if (reader.peek() == JsonToken.NAME && reader.nextName() == "path") {
            path = reader.nextString()
        }
        reader.endObject()
        return File(path)
    }

    @Throws(IOException::class)
    override fun write(
        writer: JsonWriter,
        file: File,
    ) {
        writer.beginObject()
        writer.name("path")
        // file.path is the path as the File was built, without being made absolute, so relative
        // paths stay relative.
        writer.value(file.path)
        writer.endObject()
    }
}
