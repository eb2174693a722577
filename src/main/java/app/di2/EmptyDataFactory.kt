/*
 * Returns a new SearchLoadStateAdapter on each call and reads neither scope nor parameters, since
 * the adapter's constructor takes nothing.
 */
package app.di2

import app.contacts.SearchLoadStateAdapter
import kotlin.jvm.internal.Lambda

object EmptyDataFactory : Lambda<SearchLoadStateAdapter>(2), (c50.f, z40.a_2) -> SearchLoadStateAdapter {
    override fun invoke(scope: c50.f, parameters: z40.a_2): SearchLoadStateAdapter {
        return SearchLoadStateAdapter()
    }
}
