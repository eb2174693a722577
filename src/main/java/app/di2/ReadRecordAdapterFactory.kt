/*
 * Creates a new ReadRecordAdapter on each call, using neither scope nor parameters.
 */
package app.di2

import c50.f
import app.readrecord.ReadRecordAdapter
import z40.a_2

object ReadRecordAdapterFactory : (f, a_2) -> ReadRecordAdapter {

    override fun invoke(scope: f, parameters: a_2): ReadRecordAdapter =
        ReadRecordAdapter()

}
