/*
 * Binds one read record to a row. The contact's avatar is loaded with Glide into the first view,
 * and a phone number or display name goes into the second. A click on the row reports the record's
 * channel id through the given callback and is subscribed into the adapter-supplied disposable
 * set. The phone-masking object is injected through Koin.
 */
package app.readrecord

import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.binding.MultiLayoutBinding
import app.chat2.PhoneNumberMasker
import app.model.ReadRecordV2WithContact
import app.view.onClick
import com.bumptech.glide.Glide
import id.co.velrotro.app.R
import io.reactivex.disposables.CompositeDisposable
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class ReadRecordViewHolder(val binding: MultiLayoutBinding) : RecyclerView.ViewHolder(binding.root), KoinComponent {

    val viewModel: PhoneNumberMasker by inject()

    fun bind(record: ReadRecordV2WithContact, compositeDisposable: CompositeDisposable, onRecordClicked: (Int) -> Unit) {
        // Without a contact the avatar and text are cleared and only the click is rebound.
        val contact = record.contact ?: run {
            // Clearing Glide's request stops a pending load from a recycled row from painting an
            // old avatar here.
            Glide.with(itemView.context).clear(binding.firstView as ImageView)
            (binding.secondView as TextView).text = null
            binding.root.onClick(compositeDisposable, RecordClickLambda(onRecordClicked, record.readRecordV2))
            return
        }
        Glide.with(itemView.context)
            .load(contact.avatarUrl)
            .circleCrop()
            .placeholder(R.drawable.ic_avatar_placeholder)
            .into(binding.firstView as ImageView)
        (binding.secondView as TextView).text = if (contact.shouldShowPhoneNumber()) {
            var phoneNumber = contact.phoneNumber
            // Split into country code and national number for display
            val parts = viewModel.maskPhoneNumber(phoneNumber)
            // When masking returns null, the raw phone number is shown unchanged.
            if (parts != null) {
                val (countryCode, nationNumber) = parts
                val format = itemView.resources.getString(R.string.display_phone_number_format2, countryCode, nationNumber)
                phoneNumber = String.format(format)
            }
            phoneNumber
        } else {
            contact.displayName
        }
        // Both the contact and no-contact paths bind the click, so every row stays clickable.
        binding.root.onClick(compositeDisposable, RecordClickLambda(onRecordClicked, record.readRecordV2))
    }
}
