package app.program

/**
 * Fills a shape with a background colour ([backgroundColorLocation]) except inside its range rect
 * (range coordinates 0..1), which stays clear: the padded box around an inverted text.
 */
class InvertCutProgram : GlProgram(SHAPE_VERTEX_SHADER, FRAGMENT_SHADER) {

    var backgroundColorLocation = -1

    override fun onPrepare() {
        super.onPrepare()
        backgroundColorLocation = -1
    }

    companion object {
        private const val FRAGMENT_SHADER = """
            precision mediump float;
            uniform vec4 u_background_color;
            varying vec2 v_texCoord;
            varying vec2 v_rangeCoord;
            void main() {
                bool inside = v_rangeCoord.x >= 0.0 && v_rangeCoord.x <= 1.0 && v_rangeCoord.y >= 0.0 && v_rangeCoord.y <= 1.0;
                gl_FragColor = inside ? vec4(0.0) : vec4(u_background_color.rgb * u_background_color.a, u_background_color.a);
            }
        """
    }
}
