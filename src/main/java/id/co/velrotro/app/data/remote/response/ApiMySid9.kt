/*
 * Turns the Base64 sid9_code text into raw bytes wrapped as ImageBytes. Base64.decode throws
 * IllegalArgumentException on malformed input.
 */
package id.co.velrotro.app.data.remote.response

import android.util.Base64
import gh.c_2
import app.model.ImageBytes

class ApiMySid9(
    @c_2("sid9_code")
    val sid9Code: String,
){
    fun toMySid9(): ImageBytes =
        ImageBytes(
            Base64.decode(sid9Code, Base64.DEFAULT),
        )
}
