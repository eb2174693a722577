package app.program

import android.graphics.ColorMatrix
import android.opengl.GLES20

/**
 * Draws a sticker texture ([imageLocation]) through a colour matrix. The part of the sticker that
 * lies outside the visible image ([outsideRangeRectLocation]: centre and size, relative to the
 * rendered region) is drawn in [outsideLineColorLocation]'s colour, so it shows as a silhouette
 * beyond the crop; [outsideLineAspectLocation] (the region's aspect) is not needed by this shader.
 */
class StickerProgram : GlProgram(SHAPE_VERTEX_SHADER, FRAGMENT_SHADER) {

    var imageLocation = -1
    var outsideLineColorLocation = -1
    var outsideLineAspectLocation = -1
    var outsideRangeRectLocation = -1
    private var colorMatrixLocation = -1
    private var colorOffsetLocation = -1

    override fun onPrepare() {
        super.onPrepare()
        imageLocation = -1
        outsideLineColorLocation = -1
        outsideLineAspectLocation = -1
        outsideRangeRectLocation = -1
        colorMatrixLocation = -1
        colorOffsetLocation = -1
    }

    /** Sets the colour matrix of the sticker; null draws its own colours. */
    fun setColorMatrix(colorMatrix: ColorMatrix?) {
        val m = (colorMatrix ?: ColorMatrix()).array
        if (colorMatrixLocation == -1) colorMatrixLocation = uniformLocation("u_colorMatrix")
        if (colorOffsetLocation == -1) colorOffsetLocation = uniformLocation("u_colorOffset")
        // android's 4 x 5 row-major matrix as a column-major mat4 and an offset of 0..1
        val matrix = FloatArray(16) { m[(it % 4) * 5 + it / 4] }
        GLES20.glUniformMatrix4fv(colorMatrixLocation, 1, false, matrix, 0)
        GLES20.glUniform4f(colorOffsetLocation, m[4] / 255f, m[9] / 255f, m[14] / 255f, m[19] / 255f)
    }

    // The same members under the names that the text layer uses.
    var Q: Int by this::imageLocation
    var S: Int by this::outsideLineColorLocation
    var O: Int by this::outsideLineAspectLocation
    var T: Int by this::outsideRangeRectLocation

    fun e(name: String): Int = uniformLocation(name)

    fun k(colorMatrix: ColorMatrix?) = setColorMatrix(colorMatrix)

    companion object {
        private const val FRAGMENT_SHADER = """
            precision mediump float;
            uniform sampler2D u_image;
            uniform mat4 u_colorMatrix;
            uniform vec4 u_colorOffset;
            uniform vec4 u_outsideLineColor;
            uniform vec4 u_outsideRangeRect;
            varying vec2 v_texCoord;
            varying vec2 v_imageCoord;
            void main() {
                vec4 color = texture2D(u_image, v_texCoord);
                vec4 straight = color.a > 0.0 ? vec4(color.rgb / color.a, color.a) : vec4(0.0);
                straight = clamp(u_colorMatrix * straight + u_colorOffset, 0.0, 1.0);
                vec2 distance = abs(v_imageCoord - u_outsideRangeRect.xy);
                if (distance.x > u_outsideRangeRect.z * 0.5 || distance.y > u_outsideRangeRect.w * 0.5) {
                    gl_FragColor = u_outsideLineColor * straight.a;
                } else {
                    gl_FragColor = vec4(straight.rgb * straight.a, straight.a);
                }
            }
        """
    }
}
