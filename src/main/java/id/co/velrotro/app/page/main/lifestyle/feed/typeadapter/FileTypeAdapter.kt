package id.co.velrotro.app.page.main.lifestyle.feed.typeadapter

import com.google.gson.TypeAdapter
import java.io.File
import java.io.IOException
import app.media.io.StreamReader
import jsonstream.StreamWriter
import jsonstream.Token

class FileTypeAdapter : TypeAdapter<File>() {


    /**
     * Reads the object form that c writes, e.g. {"path": "a/b.jpg"} gives File("a/b.jpg").
     */
    @Throws(IOException::class)
    override fun b(
        reader: StreamReader,
    ): File {
        reader.beginObject()
        var path = ""
        // Only a leading "path" entry is read; without it the path stays empty.
        if (reader.peek() == Token.NAME && reader.nextName() == "path") {
            path = reader.nextString()
        }
        reader.endObject()
        return File(path)
    }

    @Throws(IOException::class)
    override fun c(
        writer: StreamWriter,
        file: File,
    ) {
        writer.beginObject()
        writer.name("path")
        writer.value(file.path)
        writer.endObject()
    }
}
