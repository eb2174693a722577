/*
 * Produces a new SearchContactAdapter on every invoke call through its no-argument constructor,
 * with no lookups through p1.
 */
package app.di2

import app.contacts.SearchContactAdapter
import c50.f
import z40.a_2

/**
 * Factory for creating SearchContactAdapter instances.
 */
object SearchContactAdapterFactory : Function2<f, a_2, SearchContactAdapter> {
    override fun invoke(
        p1: f,
        p2: a_2,
    ): SearchContactAdapter {
        return SearchContactAdapter()
    }
}
