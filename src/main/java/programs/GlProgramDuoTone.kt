package programs

import android.graphics.Color
import android.opengl.GLES20
import glprogram.GlProgram

/**
 * Tones `u_image` in two colours: dark parts take the first colour, light parts the second;
 * `u_intensity` shifts the brightness before the toning (0 leaves it).
 */
class GlProgramDuoTone : GlProgram(
    SHAPE_VERTEX_SHADER,
    """
        precision mediump float;
        uniform sampler2D u_image;
        uniform vec4 u_firstColor;
        uniform vec4 u_secondColor;
        uniform float u_intensity;
        varying vec2 v_texCoord;
        void main() {
            vec4 color = texture2D(u_image, v_texCoord);
            float luma = clamp(dot(color.rgb, vec3(0.299, 0.587, 0.114)) + u_intensity, 0.0, 1.0);
            gl_FragColor = vec4(mix(u_firstColor.rgb, u_secondColor.rgb, luma) * color.a, color.a);
        }
    """
) {
    @JvmField var intensityLocation = -1
    @JvmField var imageLocation = -1

    fun setFirstColor(color: Int) = setColor("u_firstColor", color)

    fun setSecondColor(color: Int) = setColor("u_secondColor", color)

    private fun setColor(name: String, color: Int) {
        use()
        GLES20.glUniform4f(getUniform(name), Color.red(color) / 255f, Color.green(color) / 255f,
            Color.blue(color) / 255f, Color.alpha(color) / 255f)
    }
}
