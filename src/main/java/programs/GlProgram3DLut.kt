package programs

import glprogram.GlProgram

/**
 * Maps the colours of `u_image` through a 3D lookup table stored as a grid of 2D tiles in
 * `u_lutTexture` (`u_hTileCount` × `u_vTileCount` tiles of `u_texRes` pixels, one tile per blue
 * step), mixed with the original by `u_intensity`.
 */
class GlProgram3DLut : GlProgram(
    SHAPE_VERTEX_SHADER,
    """
        precision mediump float;
        uniform sampler2D u_image;
        uniform sampler2D u_lutTexture;
        uniform float u_hTileCount;
        uniform float u_vTileCount;
        uniform float u_texRes;
        uniform float u_intensity;
        varying vec2 v_texCoord;
        vec4 tileColor(float tile, vec2 rg) {
            vec2 origin = vec2(mod(tile, u_hTileCount), floor(tile / u_hTileCount));
            vec2 inTile = (rg * (u_texRes - 1.0) + 0.5) / u_texRes;
            return texture2D(u_lutTexture, (origin + inTile) / vec2(u_hTileCount, u_vTileCount));
        }
        void main() {
            vec4 color = texture2D(u_image, v_texCoord);
            float blue = color.b * (u_hTileCount * u_vTileCount - 1.0);
            vec4 low = tileColor(floor(blue), color.rg);
            vec4 high = tileColor(ceil(blue), color.rg);
            vec3 mapped = mix(low.rgb, high.rgb, fract(blue));
            gl_FragColor = vec4(mix(color.rgb, mapped, u_intensity), color.a);
        }
    """
) {
    @JvmField var lutTextureLocation = -1
    @JvmField var hTileCountLocation = -1
    @JvmField var vTileCountLocation = -1
    @JvmField var intensityLocation = -1
    @JvmField var texResLocation = -1
    @JvmField var imageLocation = -1
}
