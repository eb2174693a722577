/*
 * Loads the contact tab's data into live data. importContacts chains device contacts and the
 * user's contacts, runs ImportContactsMapper and ExportContactsMapper when
 * NonEmptyNewContactsCheck passes, then reloads contacts and emits FilteredListMapper's list on
 * the main thread. The setter and handler classes in this package write the friend and group lists
 * or route errors to handleThrowable.
 */
package contacts

import app.chat2.BiFunctionAdapter
import app.action.addToViewModelComposite
import androidx.camera.core.impl.l1_2
import androidx.lifecycle.MutableLiveData
import app.base.BaseViewModel
import app.healthcard.LambdaAdapter
import id.co.velrotro.domain.model.exception.IgnoreException
import app.log.Logger2
import io.reactivex.internal.operators.maybe.MaybeFilterSingle as FilterMaybe
import io.reactivex.internal.operators.maybe.MaybeFlatMapCompletable as FlatMapCompletable
import io.reactivex.internal.operators.maybe.MaybeFlatten as FlatMapMaybe
import app.model.Channel
import app.model.Contact
import app.model.CreateChannelRequest2
import io.reactivex.Single
import fv.Schedulers
import io.reactivex.internal.operators.single.SingleDefer as DeferredSingle
import io.reactivex.internal.operators.single.SingleFlatMap as FlatMapSingle
import io.reactivex.internal.operators.single.SingleMap as MappedSingle
import subscribers.Subscriptions.subscribeBy
import app.chat2.ChatInteractor
import app.chat2.ContactIdsMapper
import app.chat2.ContactMerger
import app.chat2.DeferredCallable
import usecase.ExportContactsMapper
import id.co.velrotro.app.data.remote.response.ApiImportFriends
import app.chat2.FilteredListMapper
import app.chat2.FunctionAdapter2
import usecase.ImportContactsMapper
import app.chat2.MessageUseCase
import app.chat2.NonEmptyNewContactsCheck
import usecase.PredicateAdapter
import app.chat2.RxFunctionAdapter
import app.chat2.SwitchFunctionAdapter

class FriendListViewModel(
	val chatUseCase: MessageUseCase,
	val userInfoUseCase: ChatInteractor
) : BaseViewModel() {

	/**
	 * Written by FriendListSetter; groupsLiveData below is written by GroupListSetter.
	 */
	val friendsLiveData = MutableLiveData<List<Contact>>()
	val groupsLiveData = MutableLiveData<List<Channel>>()

	fun importContacts() {
		val useCase = userInfoUseCase
		val deviceContacts = useCase.systemRepository.getDeviceContacts()
		val contacts = useCase.userRepository.getContacts()
		val contactIds = MappedSingle(contacts, RxFunctionAdapter(29, ContactIdsMapper.INSTANCE))
		// zip waits for both sources and emits one list built by ContactMerger; if either source
		// fails, the whole chain errors.
		val zipped = Single.zip(deviceContacts, contactIds, BiFunctionAdapter<List<String>, Any, List<String>>(ContactMerger.INSTANCE, 5))
		// When the check fails the Maybe completes empty, so import and export are skipped, yet
		// the completable still completes and the reload below still runs.
		val filtered = FilterMaybe(zipped, PredicateAdapter(16, NonEmptyNewContactsCheck.INSTANCE))
		val imported = FlatMapMaybe(filtered, LambdaAdapter(17, ImportContactsMapper(useCase)) as io.reactivex.functions.Function<Any, io.reactivex.MaybeSource<ApiImportFriends>>)
		val exported = FlatMapCompletable(imported, FunctionAdapter2(0, ExportContactsMapper(useCase)))
		// Deferred so the contact list is fetched only after the export finishes, not when the
		// chain is assembled.
		val reloaded = exported.andThen(DeferredSingle(DeferredCallable(useCase, 0) as java.util.concurrent.Callable<io.reactivex.SingleSource<List<Contact>>>))
		// The result is moved to the main thread so the callbacks below run there.
		val result = FlatMapSingle(reloaded, SwitchFunctionAdapter(12, FilteredListMapper(useCase)) as io.reactivex.functions.Function<List<Contact>, io.reactivex.SingleSource<List<*>>>)
			.observeOn(Schedulers.mainThread())
		// IgnoreException errors are dropped; any other error goes to l1_2.e with
		// Logger2.instance.
		addToViewModelComposite(
			subscribeBy(
				result,
				{ error: Throwable -> if (error !is IgnoreException) l1_2.e(Logger2.instance, error, error) },
				// the import is tracked only once
				{ list: List<*> ->
					if (userInfoUseCase.userRepository.shouldTrackContactImport()) {
						// The count is the size of the final list, so a list of 4 items reports
						// count_of_imported_friends 4.
						getAnalytics().trackerComposite.trackEventWithProperties(
							"Contact_Main_ImportContacts",
							mapOf("count_of_imported_friends" to list.size))
						userInfoUseCase.userRepository.setContactImportTracked()
					}
				}
			),
			this
		)
	}

	/**
	 * Also returned by openChatLiveData, so both names give this same instance.
	 */
	val createChannelLiveData = MutableLiveData<CreateChannelRequest2>()

	/** The contact screen loads the contacts by importing the device's new ones. */
	fun loadContacts() = importContacts()

	/** The chat to open, as the contact tab observes it. */
	val openChatLiveData: MutableLiveData<CreateChannelRequest2> get() = createChannelLiveData
}
