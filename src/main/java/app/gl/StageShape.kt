package app.gl

/**
 * A quad that fills the whole viewport (or frame buffer), to copy a texture onto it upright. With
 * [frameBufferTexture] the texture is one that was drawn into (its row 0 at the bottom), else an
 * uploaded bitmap.
 */
class StageShape(frameBufferTexture: Boolean = false) : GlShape() {
    init {
        positions.put(floatArrayOf(-1f, 1f, 1f, 1f, -1f, -1f, 1f, -1f)).position(0)
        texCoords.put(if (frameBufferTexture) FRAME_BUFFER_CORNERS else BITMAP_CORNERS).position(0)
    }
}
