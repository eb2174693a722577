/*
 * Returns the result of getContactSyncDao typed only as Any, so anything that uses this provider
 * must cast the result to the DAO type.
 */
package app.di2

import c50.f
import id.co.velrotro.app.data.database.VelroTroDatabase
import kotlin.jvm.internal.Lambda
import yw.p_2
import z40.a_2

object ProfileDaoProvider : Lambda<Any>(2), p_2<f, a_2, Any> {
    public override fun invoke(`$this$single`: f, it: a_2): Any {
        return (`$this$single`.a(
                null, VelroTroDatabase::class, null) as VelroTroDatabase).getContactSyncDao()
    }

}
