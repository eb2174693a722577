/*
 * Hands out the ContactDao that the VelroTroDatabase returns from getContactDao, so no DAO is
 * built here, only taken from the database.
 */
package app.di2

import app.data.dao.ContactDao
import c50.f
import id.co.velrotro.app.data.database.VelroTroDatabase
import kotlin.jvm.internal.Lambda
import yw.p_2
import z40.a_2

object ChatDaoProvider : Lambda<ContactDao>(2), p_2<f, a_2, ContactDao> {
    public override fun invoke(`$this$single`: f, it: a_2): ContactDao {
        return (`$this$single`.a(
                null, VelroTroDatabase::class, null) as VelroTroDatabase).getContactDao()
    }

}
