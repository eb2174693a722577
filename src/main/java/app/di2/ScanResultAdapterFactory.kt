/*
 * Returns a newly constructed ScanResultAdapter on each invoke call, using its no-argument
 * constructor without any lookup through p1.
 */
package app.di2

import c50.f
import z40.a_2
import scan.ScanResultAdapter

/**
 * Factory for creating ScanResultAdapter instances.
 */
object ScanResultAdapterFactory : Function2<f, a_2, ScanResultAdapter> {
    override fun invoke(
        p1: f,
        p2: a_2,
    ): ScanResultAdapter {
        return ScanResultAdapter()
    }
}
