/*
 * Builds a ForwardChannelAdapter from one scope-resolved dependency; the object is visible only
 * within its module.
 */
package app.di2

import c50.f
import app.contact.list.ForwardChannelAdapter
import z40.a_2

internal object HomeViewModelFactory : (f, a_2) -> ForwardChannelAdapter {

    override fun invoke(scope: f, parameters: a_2): ForwardChannelAdapter =
        ForwardChannelAdapter(scope.get())

}
