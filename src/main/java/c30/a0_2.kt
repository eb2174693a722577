package c30

import okhttp3.RequestBody.Companion.asRequestBody
import java.io.File

/** The request body that streams [file] with [contentType] (okhttp's File.asRequestBody, under its shrunk name). */
fun a0_2(file: File, contentType: v_2?): d0_2 = file.asRequestBody(contentType)
