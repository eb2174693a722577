/*
 * Returns a new VoucherAdapter on each invoke call through its no-argument constructor; the
 * factory object is internal to its module.
 */
package app.di2

import belrevo.VoucherAdapter
import c50.f
import z40.a_2

/**
 * Factory for creating VoucherAdapter instances.
 */
internal object VoucherAdapterFactory : Function2<f, a_2, VoucherAdapter> {
    override fun invoke(
        p1: f,
        p2: a_2,
    ): VoucherAdapter {
        return VoucherAdapter()
    }
}
