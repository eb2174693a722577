/*
 * Returns the AnnounceDao that the VelroTroDatabase gives from getStickerDao, so no DAO is created
 * here, only taken from the database instance.
 */
package app.di2

import app.data.dao.AnnounceDao
import c50.f
import id.co.velrotro.app.data.database.VelroTroDatabase
import kotlin.jvm.internal.Lambda
import yw.p_2
import z40.a_2

object MessageDaoProvider : Lambda<AnnounceDao>(2), p_2<f, a_2, AnnounceDao> {
    public override fun invoke(`$this$single`: f, it: a_2): AnnounceDao {
        return (`$this$single`.a(
                null, VelroTroDatabase::class, null) as VelroTroDatabase).getStickerDao()
    }

}
