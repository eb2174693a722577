package glprogram

/** Stamps the brush tip texture [u_image] as points of [u_brushSize] pixels, each at [u_stepAlpha]. */
class BrushProgram : GlProgram(
    """
        attribute vec2 a_position;
        uniform float u_brushSize;
        void main() {
            gl_PointSize = u_brushSize;
            gl_Position = vec4(a_position, 0.0, 1.0);
        }
    """,
    """
        precision mediump float;
        uniform sampler2D u_image;
        uniform float u_stepAlpha;
        void main() {
            gl_FragColor = texture2D(u_image, gl_PointCoord) * u_stepAlpha;
        }
    """
) {
    @JvmField
    var imageHandle = -1

    @JvmField
    var stepAlphaHandle = -1

    @JvmField
    var brushSizeHandle = -1
}
