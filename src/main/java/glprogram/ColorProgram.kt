package glprogram

/** Colours a stroke on a shape ([app.gl.GlShape]): the coverage of [u_image] (its alpha) times [u_color]. */
class ColorProgram : GlProgram(
    SHAPE_VERTEX_SHADER,
    """
        precision mediump float;
        uniform sampler2D u_image;
        uniform vec4 u_color;
        varying vec2 v_texCoord;
        void main() {
            gl_FragColor = u_color * texture2D(u_image, v_texCoord).a;
        }
    """
) {
    @JvmField
    var imageHandle = -1

    @JvmField
    var colorHandle = -1
}
