package app.data.dao

import app.entity.EntityInvoiceDetail

interface BlockedUserDao {
    /**
     * Both the setting id and the observed value are nullable.
     */
    fun observeSetting(settingId: String?): nv.u_2<EntityInvoiceDetail?>

    fun saveSetting(setting: EntityInvoiceDetail)
}
