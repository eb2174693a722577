/*
 * Builds a SelectedContactAdapter from a PhoneNumberMasker, the same type that
 * ContactViewModelProvider passes to SignupViewModel; the object is internal, so it is visible
 * only within its module.
 */
package app.di2

import app.chat2.PhoneNumberMasker
import app.contact.list.SelectedContactAdapter
import c50.f
import kotlin.jvm.internal.Lambda
import yw.p_2
import z40.a_2

internal object SnapshotRepositoryProvider : Lambda<SelectedContactAdapter>(2), p_2<f, a_2, SelectedContactAdapter> {
    public override fun invoke(`$this$factory`: f, it: a_2): SelectedContactAdapter {
        return SelectedContactAdapter(`$this$factory`.a(
                null, PhoneNumberMasker::class, null) as PhoneNumberMasker)
    }

}
