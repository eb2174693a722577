/*
 * One object implements six callback interfaces, and each method casts target and argument to the
 * types that method needs, so a pairing that does not match throws ClassCastException. Only h
 * looks at kind: kind 0 hands a zoom task to an executor, and any other kind passes a surface on.
 * The track method a finds a maximum video area from the viewport and marks each track against it.
 * c loads a URL through Glide with a listener that holds the emitter.
 */
package app.callback

import android.graphics.Point
import android.view.Surface
import java.util.concurrent.ExecutionException
import repository.FileRepositoryImpl
import repository.ImageDownloadListener

class ActionRouter(
    val target: Any?,
    val kind: Int,
    val argument: Any?
) :
    c2.b_2.c_2<Any?>,
    p8.a_2.a_3<Any?>,
    ra.n_2.a_2<Any?>,
    ra.n_2.b_2<Any?>,
    na.e_2.g_2.a_2<na.e_2.h_2>,
    dv.z_2<String> {
    /**
     * Starts the work, then returns a text label for it. Kind 0 yields a fixed label, and every
     * other kind yields a label built from imp.h and the surface.
     */
    override fun h(request: c2.b_2.a_2<Any?>): String =
        when (kind) {
            0 -> run {
                val v = target as u2_2
                val zoomState2 = argument as a0.h1_2

                val future = t2_2(0, v, request, zoomState2)
                v.b.execute(future)
                "setZoomRatio"
            }
            else -> run {
                val imp = target as androidx.camera.view.e_2
                val surface = argument as Surface
                a0.n0_2.b("TextureViewImpl")
                imp.h.a(surface, c0.r_2.r()) { request.a(it) }
                "provideSurface[request=" + imp.h + " surface=" + surface + "]"
            }
        }

    /**
     * Works in two passes. The first finds the smallest area among formats that reach 98% of their
     * viewport-fitted size on both sides. The second builds one h_2 per track in index order,
     * flagged by whether the track fits that area.
     */
    override fun a(
        rendererIndex: Int,
        trackGroups: v9.q_2,
        rendererFormatSupports: IntArray
    ): ee.o0_2<na.e_2.h_2> {
        val parameters = target as na.e_2.c_2
        val selectedOverrideIndices = argument as IntArray
        var max = Int.MAX_VALUE
        // Throws ArrayIndexOutOfBoundsException when rendererIndex is past the end of the array.
        val rendererOverrideIndices = selectedOverrideIndices[rendererIndex]

        // If either viewport side is left at Int.MAX_VALUE, no limit is computed and max stays
        // Int.MAX_VALUE, which later marks every track as within the area.
        if (parameters.F != Int.MAX_VALUE && parameters.G != Int.MAX_VALUE) {
            for (i in 0 until trackGroups.a) {
                val format = trackGroups.d[i]
                if (format.N > 0 && format.O > 0) {
                    val maxVideoWidth: Int
                    val maxVideoHeight: Int
                    // viewport dimensions are swapped when the orientation may change and differs from the format's
                    if (parameters.H && format.N > format.O != parameters.F > parameters.G) {
                        maxVideoWidth = parameters.G
                        maxVideoHeight = parameters.F
                    } else {
                        maxVideoWidth = parameters.F
                        maxVideoHeight = parameters.G
                    }
                    // largest size with the format's aspect ratio that fits the viewport, rounded up
                    val size = if (format.N * maxVideoHeight >= format.O * maxVideoWidth) {
                        Point(maxVideoWidth, (format.O * maxVideoWidth + format.N - 1) / format.N)
                    } else {
                        Point((format.N * maxVideoHeight + format.O - 1) / format.O, maxVideoHeight)
                    }

                    val maxAllowedVideoArea = format.N * format.O
                    // 1920 >= 1254 and 1080 >= 705 both hold, so max becomes 2073600 unless a
                    // smaller qualifying area is found. The limit is therefore the least
                    // resolution that still fills the viewport.
                    if (format.N >= (size.x * 0.98f).toInt() && format.O >= (size.y * 0.98f).toInt() && maxAllowedVideoArea < max) {
                        max = maxAllowedVideoArea
                    }
                }
            }
        }

        val selectedTrackIndices = ee.t_2.a_2<na.e_2.h_2>()
        for (i in 0 until trackGroups.a) {
            val format2 = trackGroups.d[i]
            // A format with an unknown dimension (-1) gets area -1, which fails the check whenever
            // a limit was set.
            val maxAllowedVideoArea: Int = if (format2.N == -1 || format2.O == -1) -1 else format2.N * format2.O
            val withinMaxVideoArea = max == Int.MAX_VALUE || maxAllowedVideoArea != -1 && maxAllowedVideoArea <= max
            val trackIndex = rendererFormatSupports[i]
            selectedTrackIndices.b(na.e_2.h_2(rendererIndex, trackGroups, i, parameters, trackIndex, rendererOverrideIndices, withinMaxVideoArea))
        }

        return selectedTrackIndices.e()
    }

    /**
     * Passes argument as an Iterable to target.c.i and returns null as the result.
     */
    override fun execute(): Any? {
        (target as n8.j_2).c.i(argument as Iterable<Nothing>)
        return null
    }

    /**
     * Ignores target and argument and calls i0 and then O on the item it is given.
     */
    override fun invoke(it: Any?) {
        (it as t8.b_2).i0()
        (it as t8.b_2).O()
    }

    /**
     * Builds a b_3 from the manifest and session.s, then hands it with the player to the object
     * received as rendererIndex.
     */
    override fun g(rendererIndex: Any?, manifest: ra.j_2) {
        val session = target as t8.k_2
        val player = argument as com.google.android.exoplayer2.w_2
        (rendererIndex as t8.b_2).q(player, t8.b_2.b_3(manifest, session.s))
    }

    /**
     * The request ends in a blocking get(), so the subscribing thread waits for the load, which is
     * why InterruptedException and ExecutionException are declared.
     */
    @Throws(InterruptedException::class, ExecutionException::class)
    override fun c(emitter: rv.a_2.a_3<String>) {
        with(target as FileRepositoryImpl) {
            val url = argument as String
            com.bumptech.glide.c_2.e(context).n()
                .V(url)
                .K_2(u6.h_2().g(f6.l_2.c))
                .J(ImageDownloadListener(this, emitter, url))
                .Y(Int.MIN_VALUE, Int.MIN_VALUE)
                .get()
        }
    }
}
