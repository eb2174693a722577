package app.data.dao

import io.reactivex.Flowable

import app.entity.EntityInvoiceDetail

interface BlockedUserDao {
    /**
     * Both the setting id and the observed value are nullable.
     */
    fun observeSetting(settingId: String?): Flowable<EntityInvoiceDetail?>

    fun saveSetting(setting: EntityInvoiceDetail)
}
