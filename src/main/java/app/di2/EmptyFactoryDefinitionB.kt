/*
 * Creates a PoiDetailInfoAdapter with its no-argument constructor, ignoring both p1 and p2.
 */
package app.di2

import poidetail.PoiDetailInfoAdapter

internal object EmptyFactoryDefinitionB : Function2<c50.f, z40.a_2, PoiDetailInfoAdapter> {
    override fun invoke(p1: c50.f, p2: z40.a_2): PoiDetailInfoAdapter {
        return PoiDetailInfoAdapter()
    }
}
