/*
 * A Serializable pair of width and height values, each annotated with its own name.
 */
package app.model

import gh.c_2
import java.io.Serializable

data class VideoSize(
        @c_2("width")
        val width: Int,
        @c_2("height")
        val height: Int
) : Serializable
