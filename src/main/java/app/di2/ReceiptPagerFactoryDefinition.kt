/*
 * Registers ReceiptPagerAdapter as a factory; each caller passes the FragmentActivity it runs in
 * as the parameter.
 */
package app.di2

import androidx.fragment.app.FragmentActivity
import app.prize.ReceiptPagerAdapter
import org.koin.core.module.Module

fun Module.addReceiptPagerModules() {
    factory { (fragmentActivity: FragmentActivity) -> ReceiptPagerAdapter(fragmentActivity) }
}
