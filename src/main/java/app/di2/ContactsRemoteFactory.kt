/*
 * Builds a PushTaskDataSourceImpl on every call, resolving its one dependency through scope.get().
 */
package app.di2

import c50.f
import app.mapper.PushTaskDataSourceImpl
import z40.a_2

object ContactsRemoteFactory : (f, a_2) -> PushTaskDataSourceImpl {

    override fun invoke(scope: f, parameters: a_2): PushTaskDataSourceImpl =
        PushTaskDataSourceImpl(scope.get())

}
