/*
 * Creates a new MentionAdapter on each call, with no dependencies.
 */
package app.di2

import c50.f
import app.newgroup.contacts.MentionAdapter
import z40.a_2

object SearchServiceFactory : (f, a_2) -> MentionAdapter {

    override fun invoke(scope: f, parameters: a_2): MentionAdapter =
        MentionAdapter()

}
