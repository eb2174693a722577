package app.data.dao

import io.reactivex.Flowable

import app.entity.EntityInvoiceDetail

interface BlockedUserDao {
    /**
     * The setting id is nullable; the rows of that invoice number are observed (a list, as the query returns it).
     */
    fun observeSetting(settingId: String?): Flowable<List<EntityInvoiceDetail>>

    fun saveSetting(setting: EntityInvoiceDetail)
}
