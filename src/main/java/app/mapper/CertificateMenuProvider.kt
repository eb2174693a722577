package app.mapper

import android.content.Context
import app.preference.AppPreferences

/** The certificate menu of the settings: whether it is folded, kept in the preferences. */
class CertificateMenuProvider(val appPreferences: AppPreferences, val context: Context) {
    var isCollapsed: Boolean
        get() = appPreferences.settingCertificateCollapse
        set(value) {
            appPreferences.settingCertificateCollapse = value
        }

    /** Folds an open menu or opens a folded one; returns the new state. */
    fun toggle(): Boolean {
        isCollapsed = !isCollapsed
        return isCollapsed
    }
}
