/*
 * Creates a fresh OptionAdapter on each call, ignoring scope and parameters.
 */
package app.di2

import c50.f
import app.location.option.OptionAdapter
import z40.a_2

object AppPreferencesFactory : (f, a_2) -> OptionAdapter {

    override fun invoke(scope: f, parameters: a_2): OptionAdapter =
        OptionAdapter()

}
