package c30

import okhttp3.RequestBody.Companion.asRequestBody
import java.io.File
import okhttp3.MediaType
import okhttp3.RequestBody

/** The request body that streams [file] with [contentType] (okhttp's File.asRequestBody, under its shrunk name). */
fun a0_2(file: File, contentType: MediaType?): RequestBody = file.asRequestBody(contentType)
