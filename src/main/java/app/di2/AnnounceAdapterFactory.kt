/*
 * Returns a newly constructed AnnounceAdapter on each invoke call; the constructor takes no
 * arguments.
 */
package app.di2

import announce.list.AnnounceAdapter
import c50.f
import z40.a_2

/**
 * Factory for creating AnnounceAdapter instances.
 */
object AnnounceAdapterFactory : Function2<f, a_2, AnnounceAdapter> {
    override fun invoke(
        p1: f,
        p2: a_2,
    ): AnnounceAdapter {
        return AnnounceAdapter()
    }
}
