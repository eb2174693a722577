package glprogram

/** Draws a brush tip: [u_color] at full strength out to the hardness, fading to none at the rim. */
class BrushGradientProgram : GlProgram(
    QUAD_VERTEX_SHADER,
    """
        precision mediump float;
        uniform float u_hardness;
        uniform vec4 u_color;
        varying vec2 v_texCoord;
        void main() {
            float d = length(v_texCoord * 2.0 - 1.0);
            gl_FragColor = u_color * (1.0 - smoothstep(u_hardness, 1.0, d));
        }
    """
) {
    @JvmField
    var hardnessHandle = -1

    @JvmField
    var colorHandle = -1
}
