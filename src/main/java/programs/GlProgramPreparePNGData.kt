package programs

import glprogram.GlProgram

/**
 * Copies `u_image` with its colour channels shifted for export: blue, green and red swap places
 * and the colour is un-premultiplied, so that the bytes GL reads back form Android's ARGB ints
 * (on a little-endian device) for a PNG with straight alpha.
 */
class GlProgramPreparePNGData : GlProgram(
    QUAD_VERTEX_SHADER,
    """
        precision mediump float;
        uniform sampler2D u_image;
        varying vec2 v_texCoord;
        void main() {
            vec4 color = texture2D(u_image, vec2(v_texCoord.x, 1.0 - v_texCoord.y));
            vec3 straight = color.a > 0.0 ? color.rgb / color.a : color.rgb;
            gl_FragColor = vec4(straight.b, straight.g, straight.r, color.a);
        }
    """
) {
    @JvmField var imageUniform = -1

    fun useProgram() = use()
}
