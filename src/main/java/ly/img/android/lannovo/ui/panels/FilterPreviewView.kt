/*
 * Draws a preview of one filter applied to the shared preview input texture into an OpenGL frame.
 * drawFrame chooses one of three programs by the filter's runtime type: a 3D LUT program for
 * LutFilter, a duotone program for DuoToneFilter, and a plain shape-draw program for anything
 * else. Each path attaches the shared shape to its program, binds the input image, draws and then
 * calls release. The filterChanged flag links setFilter and shouldRedraw to drawFrame, so the LUT
 * image is uploaded again only after a change. When the preview input texture is null, the frame
 * is only cleared.
 */
package ly.img.android.lannovo.ui.panels

import android.content.Context
import android.opengl.GLES20
import android.util.AttributeSet
import views.StickerModel
import app.gl.StageShape as GlRect
import app.egl.GlUtils
import app.program.ShapeDrawProgram as GlProgramShapeDraw
import textures.GlImageTexture
import programs.GlProgram3DLut
import programs.GlProgramDuoTone
import ly.img.android.lannovo.backend.operator.calls.RoxLoadOperation
import filters.DuoToneFilter
import ly.img.android.lannovo.backend.filter.FilterAsset as FilterModel
import filters.LutFilter
import java.util.concurrent.atomic.AtomicBoolean

open class FilterPreviewView(context: Context, attrs: AttributeSet?) : StickerModel(context, attrs, 0) {
  @JvmField
  var filter: FilterModel? = null

  /**
   * GL objects are created through SetupDelegate, and all three drawing paths share this one
   * shape.
   */
  private val shape: GlRect by SetupDelegate { GlRect() }
  private val lutProgram: GlProgram3DLut by SetupDelegate { GlProgram3DLut() }
  private val duoToneProgram: GlProgramDuoTone by SetupDelegate { GlProgramDuoTone() }
  private val shapeDrawProgram: GlProgramShapeDraw by SetupDelegate { GlProgramShapeDraw() }
  private val lutTexture: GlImageTexture by SetupDelegate { GlImageTexture() }

  /**
   * Set by setFilter and shouldRedraw, and cleared by drawFrame when it uploads a LUT image.
   * compareAndSet tests and clears it in one step.
   */
  val filterChanged = AtomicBoolean(false)

  /**
   * Every redraw request marks the filter as changed, so the next LUT frame uploads the LUT image
   * again. This method always returns true.
   */
  override fun shouldRedraw(): Boolean {
    filterChanged.set(true)
    return true
  }

  override fun drawFrame() {
    GLES20.glClearColor(0f, 0f, 0f, 1f)
    GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT)

    // Copying the field into a local lets the `is` checks below smart-cast it for the whole frame,
    // which Kotlin does not allow on a mutable property.
    val filter = filter
    val image = RoxLoadOperation.filterPreviewInputTexture
    if (image != null) {
      if (filter is LutFilter) {
        // Uploads the LUT once per change: setFilter sets the flag to true, the first frame
        // uploads and clears it, and later frames reuse lutTexture as it is.
        if (filterChanged.compareAndSet(true, false)) {
          filter.getLutImage().also { lutTexture.setData(it) }
        }

        val setup = lutProgram
        GlUtils.useProgram(setup, false)

        val shape = this.shape

        shape.attach(setup)

        // Uniform locations are looked up once and cached on the program.
        if (setup.lutTextureLocation == -1) {
          setup.lutTextureLocation = setup.getUniformLocation("u_lutTexture")
        }
        // The LUT goes on texture unit 1 and the input image on unit 0, so both samplers can be
        // bound at the same time.
        lutTexture.bind(setup.lutTextureLocation, GLES20.GL_TEXTURE1)
        if (setup.hTileCountLocation == -1) {
          setup.hTileCountLocation = setup.getUniformLocation("u_hTileCount")
        }
        GLES20.glUniform1f(setup.hTileCountLocation, filter.hTileCount)
        if (setup.vTileCountLocation == -1) {
          setup.vTileCountLocation = setup.getUniformLocation("u_vTileCount")
        }
        GLES20.glUniform1f(setup.vTileCountLocation, filter.vTileCount)
        if (setup.intensityLocation == -1) {
          setup.intensityLocation = setup.getUniformLocation("u_intensity")
        }
        // The LUT preview always applies the filter at intensity 1.
        GLES20.glUniform1f(setup.intensityLocation, 1f)
        if (setup.texResLocation == -1) {
          setup.texResLocation = setup.getUniformLocation("u_texRes")
        }
        GLES20.glUniform1f(setup.texResLocation, filter.textureResolution())
        if (setup.imageLocation == -1) {
          setup.imageLocation = setup.getUniformLocation("u_image")
        }

        image.bind(setup.imageLocation, GLES20.GL_TEXTURE0)

        shape.draw()
        // Each path ends with release after draw, matching its attach call.
        shape.release()
      } else if (filter is DuoToneFilter) {
        val setup = duoToneProgram
        GlUtils.useProgram(setup, false)
        val shape = this.shape
        shape.attach(setup)

        if (setup.intensityLocation == -1) {
          setup.intensityLocation = setup.getUniformLocation("u_intensity")
        }
        GLES20.glUniform1f(setup.intensityLocation, 0f)
        if (setup.imageLocation == -1) {
          setup.imageLocation = setup.getUniformLocation("u_image")
        }
        image.bind(setup.imageLocation, GLES20.GL_TEXTURE0)

        // Both colors are set on every frame, so this path does not read filterChanged.
        setup.setFirstColor(filter.firstColor)
        setup.setSecondColor(filter.secondColor)

        shape.draw()
        shape.release()
      } else {
        // Covers any other filter type, and also a null filter, by drawing the input image without
        // an effect.
        val draw = shapeDrawProgram
        GlUtils.useProgram(draw, false)
        val shape = this.shape
        shape.attach(draw)
        draw.setTexture(image)
        shape.draw()
        shape.release()
      }
    }
    // needDraw is inherited; while it is set, a refresh is posted to the view's queue so another
    // frame follows.
    if (needDraw) {
      post { refresh() }
    }
  }

  fun setFilter(filter: FilterModel) {
    this.filter = filter
    filterChanged.set(true)
  }
}
