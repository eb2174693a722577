/*
 * Registers the factory bindings that screens draw their view models, adapters and helpers from.
 * Most entries pair a type argument, which becomes the lookup key, with a definition object whose
 * invoke gets the resolving Scope and the caller's ParametersHolder; the rest build inline,
 * fetching each constructor argument with get() by its expected type, or use factoryOf, which does
 * that for the whole constructor. Values passed at resolution are read with it.component1(). A
 * view model fetched through resolveViewModel is kept in the activity's ViewModelStore, so its
 * factory runs again only when that store holds none of that class.
 */
package app.di2

import org.koin.core.module.Module
import org.koin.dsl.module
import org.koin.core.module.dsl.factoryOf
import id.co.velrotro.app.page.preview.v2.PreviewMediaAdapter as PreviewMediaAdapterV2
import app.account.AccountViewModel
import app.call.CallViewModel
import app.chat.actions.ChatInfoViewModel
import app.galbemex.GalbeMexViewModel
import app.lifestyle.hashtag.HashtagListViewModel
import app.usecase.SystemUseCaseEvent
import belrevo.PrizesViewModel
import feedback.FeedbackViewModel
import profile.ProfileViewModel
import ui.web.WebPermissionViewModel
import viewmodel.WelcomeViewModel

/**
 * The screens' view models and adapters, and the helpers they take, each bound to the definition
 * that builds it. A factory: every get or viewModel() builds a new one.
 */
val screenModule: Module = module {
    // The type argument, not the definition's name, is the key callers resolve by; definition
    // accepts any function of Scope and ParametersHolder returning that type, so these objects fit
    // as they are and their invoke runs once per request.
    factory<app.lifestyle.explore.LifestyleExploreViewModel>(definition = AccountViewModelProvider)
    // ReadRecordViewModel and the ReadRecordAdapter further down are separate keys; a screen
    // needing both resolves each, and each request gets a fresh instance.
    factory<app.readrecord.ReadRecordViewModel>(definition = ActivityViewModelFactory)
    factory<id.co.velrotro.app.page.main.contact.add_friends.AddFriendsAdapter>(definition = AddFriendsFactory)
    factory<id.co.velrotro.app.page.main.contact.add_friends.AddFriendsViewModel>(definition = AddFriendsViewModelDefinition)
    factory<app.lifestyle.post.AddLifeStylePostViewModel>(definition = AddLifeStylePostViewModelDefinition)
    // SelectedContactAdapter from the addmember package; the contact.list package's class of the
    // same simple name is bound further down as its own key, so the caller's import decides which
    // one get() returns.
    factory<id.co.velrotro.app.page.group.addmember.SelectedContactAdapter>(definition = AddMemberDefinition)
    factory<id.co.velrotro.app.page.group.addmember.SelectableContactAdapter>(definition = AddMemberViewModelDefinition)
    factory<ads2.AdsViewModel>(definition = AdsViewModelDefinition)
    factory<announce.list.AnnounceAdapter>(definition = AnnounceAdapterFactory)
    factory<app.location.option.LocationOptionAdapter>(definition = ApPresenterProvider)
    // Also backs the SharedMediaRepository binding at the module's end, which forwards to this
    // key, so both come from ApiRepositoryProvider with a new instance on every request.
    factory<app.mapper.SharedMediaRepositoryImpl>(definition = ApiRepositoryProvider)
    factory<app.location.option.OptionAdapter>(definition = AppPreferencesFactory)
    factory<sharecontact.ShareContactViewModel>(definition = BookingViewModelDefinition)
    factory<app.call.CallFeedbackViewModel>(definition = CallFeedbackViewModelFactory)
    factory<app.area.select.AreaSelectViewModel>(definition = CallViewModelFactory)
    factory<app.openhour.OpenHourViewModel>(definition = CartViewModelDefinition)
    factory<previewviewmodel.PreviewViewModel>(definition = ChannelViewModelDefinition)
    factory<app.chat.channel.ChannelViewModel>(definition = ChannelViewModelFactory)
    factory<app.pin.PinViewModel>(definition = ChannelViewModelProvider)
    factory<app.chatlist.ChatListAdapter>(definition = ChatListAdapterDefinition)
    factory<app.setting.listener.SettingViewModel>(definition = ChatListViewModelFactory)
    factory<app.splash.SplashViewModel>(definition = ChatRoomViewModelDefinition)
    factory<app.chat.ui.StickerViewModel>(definition = ChatStickerViewModelDefinition)
    factory<id.co.velrotro.app.page.chat.view.ChatViewHost>(definition = ChatViewDefinition)
    // ChatViewModel2 here, app.callbacks2.ChatViewModel and deeplink.ChatViewModel further down
    // are three distinct keys; asking for one never returns another.
    factory<app.callbacks2.ChatViewModel2>(definition = ChatViewModelDefinition2)
    factory<id.co.velrotro.app.page.chat.view.ThumbnailAdapter>(definition = ChatViewModelFactory)
    factory<app.contactsearch.ContactSearchViewModel>(definition = ChatViewModelFactory3)
    factory<app.preview.media.PreviewMediaMessageViewModel>(definition = ContactViewModelDefinition)
    factory<contacts.FriendListViewModel>(definition = ContactViewModelFactory)
    factory<app.signup2.SignupViewModel>(definition = ContactViewModelProvider)
    factory<app.mapper.PushTaskDataSourceImpl>(definition = ContactsRemoteFactory)
    factory<app.mapper.FileRepositoryImpl>(definition = ContextPreferencesProvider)
    factory<app.mapper.CertificateMenuProvider>(definition = ContextServiceFactory)
    factory<ui.lifestyle.LifestyleSearchViewModel>(definition = ConversationViewModelDefinition)
    factory<app.blockedlist.BlockedListAdapter>(definition = DataSourceDefinition)
    factory<app.points.earned.PointEarnedAdapter>(definition = DefaultDataProvider)
    factory<app.deleteaccount.DeleteAccountViewModel>(definition = DeleteAccountViewModelFactory)
    factory<app.lifestyle.detail.LifeStylePostAdapter>(definition = DestructuringFactory)
    factory<app.chat.ui.MediaPreviewAdapter>(definition = DialogViewModelFactory)
    factory<ui.lifestyle.PoiAdapter>(definition = DpPresenterProvider)
    factory<app.contacts.SearchLoadStateAdapter>(definition = EmptyDataFactory)
    factory<app.lifestyle.wiring.EditPostPhotoAdapter>(definition = EmptyFactoryDefinitionA)
    factory<poidetail.PoiDetailInfoAdapter>(definition = EmptyFactoryDefinitionB)
    factory<app.mapper.LinkPreviewParser>(definition = EmptyServiceFactory)
    factory<contacts.ContactAdapter>(definition = EngineDefinition)
    factory<month.picker.MonthAdapter>(definition = FeedRepositoryDefinition)
    factory<app.search.SearchAdapter>(definition = FlagDefinition)
    factory<explore.PortalPagerAdapter>(definition = FragmentFactoryDefinition)
    factory<app.profile.ProfilePagerAdapter>(definition = FragmentFactoryDefinition2)
    factory<point.PointPagerAdapter>(definition = FragmentPresenterProvider)
    factory<app.freewifi.FreeWiFiViewModel>(definition = FreeWiFiViewModelDefinition)
    factory<app.voucher.VoucherViewModel>(definition = GalleryViewModelDefinition)
    factory<id.co.velrotro.app.page.group.list.MemberListAdapter>(definition = GroupListDefinition)
    // One of several ProfileViewModel classes bound in this module (also in profile, profile2 and
    // app.oa.profile); the package in the caller's import picks the binding.
    factory<app.presentation.ProfileViewModel>(definition = GroupViewModelProvider)
    factory<app.contact.list.ForwardChannelAdapter>(definition = HomeViewModelFactory)
    // A Play Core AppUpdateManager bound as a factory, so each injection gets its own manager, and
    // state such as registered listeners stays with that one instance.
    factory<com.google.android.play.core.appupdate.AppUpdateManager>(definition = InAppUpdateManagerFactory)
    factory<app.chat.ChatMainViewModel>(definition = InboxViewModelFactory)
    factory<app.invoice.detail.InvoiceViewModel>(definition = InvoiceViewModelFactory)
    factory<app.lifestyle.detail.LifeStyleListViewModel>(definition = LifeStyleListViewModelFactory)
    factory<lifestyle.notification.LifeStyleNotificationViewModel>(definition = LifeStyleNotificationViewModelFactory)
    factory<app.lifestyle.detail.LifeStylePostDetailViewModel>(definition = LifeStylePostDetailViewModelFactory)
    factory<id.co.velrotro.app.page.main.lifestyle.photo.PreviewPhotoAdapter>(definition = LifestylePhotoFactoryDefinition)
    factory<app.lifestyle.detail.LikesListAdapter>(definition = LikesListAdapterFactory)
    factory<app.chat.room.ListViewModel>(definition = ListViewModelDefinition)
    factory<app.restore.RestoreViewModel>(definition = LoginViewModelProvider)
    factory<lorredex.LorreDexViewModel>(definition = LorreDexViewModelFactory)
    factory<main.MainViewModel>(definition = MainViewModelFactory)
    factory<app.mention2.MentionViewModel>(definition = MentionViewModelFactory)
    factory<sid9.NameViewModel>(definition = NameViewModelFactory)
    factory<profile2.ProfileViewModel>(definition = NewsDefinition)
    factory<app.location.option.OptionsViewModel>(definition = NotificationViewModelDefinition)
    factory<app.choose.ChooseAdapter>(definition = NotifierDefinition)
    factory<ui.media.MediaViewModel>(definition = OnboardingViewModelFactory)
    factory<openhour.daily.ui.OpenHourDailyViewModel>(definition = OpenHourDailyViewModelFactory)
    // galmerel.GalmeRelViewModel; app.shop.voucher has a class of the same simple name, bound near
    // the end as a separate key.
    factory<galmerel.GalmeRelViewModel>(definition = OrderHistoryDefinition)
    factory<app.lifestyle.wiring.EditLifeStylePostViewModel>(definition = OrderViewModelDefinition)
    factory<app.chatinfo.ChatInfoAdapter>(definition = ParamFactoryDefinition)
    factory<app.group.members.EditMembersViewModel>(definition = PaymentViewModelDefinition)
    factory<id.co.velrotro.app.page.main.lifestyle.poi.map.CategoryPagerAdapter>(definition = PoiMapFragmentFactory)
    factory<id.co.velrotro.app.page.main.lifestyle.poi.map.CategoryTabAdapter>(definition = PoiMapPresenterFactory)
    factory<id.co.velrotro.app.page.main.lifestyle.poi.map.PoiMapViewModel>(definition = PoiMapViewModelDefinition)
    factory<app.lifestyle.explore.LifestyleTabAdapter>(definition = PresenterFactoryDefinition)
    factory<id.co.velrotro.app.page.preview.view.PreviewMediaAdapter>(definition = PreviewPresenterFactory)
    factory<belrevo.PrizesPagerAdapter>(definition = PrizesPagerAdapterFactory)
    factory<app.lifestyle2.LifeStyleAdapter>(definition = ProductDetailFactoryDefinition)
    factory<app.mediasave.ProductListViewModel>(definition = ProductListDefinition)
    factory<app.signup.WelcomeViewModel>(definition = ProfileViewModelDefinition)
    factory<sticker.detail.StickerDetailViewModel>(definition = ProfileViewModelDefinition2)
    factory<app.healthcard.HealthCardDetailViewModel>(definition = ProfileViewModelDefinition3)
    factory<scan.SecurityViewModel>(definition = ProfileViewModelFactory)
    factory<ui.chatgroup.NewGroupViewModel>(definition = ProfileViewModelProvider)
    factory<app.invoice.bindresult.ScanInfoViewModel>(definition = QueryViewModelFactory)
    factory<app.readrecord.ReadRecordAdapter>(definition = ReadRecordAdapterFactory)
    factory<app.report.callback.ReportOptionAdapter>(definition = ReportOptionAdapterFactory)
    factory<id.co.velrotro.app.page.report.ReportViewModel>(definition = ReportViewModelDefinition)
    factory<app.theme.ThemeViewModel>(definition = ReportViewModelFactory)
    factory<app.page.binding.ProfileAddressViewModel>(definition = ReportViewModelFactory2)
    factory<app.map.FetchAddressViewModel>(definition = ReviewViewModelDefinition)
    factory<scan.ScanResultAdapter>(definition = ScanResultAdapterFactory)
    factory<scan.ScanViewModel>(definition = ScanViewModelFactory)
    factory<app.chat.searchdetail.SearchChatViewModel>(definition = SearchChatViewModelFactory)
    factory<app.contacts.SearchContactAdapter>(definition = SearchContactAdapterFactory)
    factory<app.newgroup.contacts.MentionAdapter>(definition = SearchServiceFactory)
    factory<app.preview.callbacks.ImageUrlViewModel>(definition = SearchViewModelDefinition2)
    factory<app.search.SearchViewModel>(definition = SearchViewModelFactory)
    factory<app.mapper.MessageSender>(definition = ServiceBinderDefinition)
    factory<app.sticker2.StickerPacksViewModel>(definition = SessionViewModelDefinition)
    factory<app.chat.recent.ShareViewModel>(definition = SessionViewModelDefinition2)
    factory<app.invoice.detail.InvoiceViewModel2>(definition = SessionViewModelFactory)
    factory<app.profile2.SettingProfileViewModel>(definition = SettingProfileViewModelFactory)
    factory<app.mention2.MentionListAdapter>(definition = SettingsDefinition)
    factory<app.area.select.AreaAdapter>(definition = SettingsDefinition2)
    factory<app.shop.myvoucher.MyVoucherViewModel>(definition = SettingsViewModelDefinition)
    factory<app.data.sharedmedia.SharedMediaViewModel>(definition = SharedMediaViewModelFactory)
    factory<sid9.Sid9ViewModel>(definition = Sid9ViewModelFactory)
    factory<lifestyle.notification.LifeStyleNotificationAdapter>(definition = SimpleFactory)
    factory<app.lifestyle.post.LifestylePostPhotoAdapter>(definition = SimpleRepositoryDefinition)
    factory<app.contact.list.SelectedContactAdapter>(definition = SnapshotRepositoryProvider)
    factory<app.oa.profile.ProfileViewModel>(definition = SplashViewModelFactory)
    factory<app.selrolin.ReceiveSharedViewModel>(definition = StatusViewModelFactory)
    // StickerPackAdapter exists in app.sticker2 and app.sticker.adapter, both bound here; each key
    // returns only its own class.
    factory<app.sticker2.StickerPackAdapter>(definition = Sticker2AdapterDefinition)
    factory<app.mapper.CachedCountSourceImpl>(definition = StickerLocalDefinition)
    factory<app.sticker.adapter.StickerPackAdapter>(definition = StickerPackAdapterDefinition)
    factory<app.lifestyle2.CommentAdapter>(definition = StickerPackFactoryDefinition)
    factory<sticker.StickerViewModel>(definition = StickerViewModelDefinition)
    factory<verification.PhoneVerificationViewModel>(definition = ThreadViewModelDefinition)
    factory<app.mapper.ImageCompressor>(definition = TransactionDefinition)
    factory<app.pushtask.PushTaskViewModel>(definition = TransactionViewModelProvider)
    factory<app.profile.UserProfileViewModel>(definition = UserProfileViewModelFactory)
    factory<app.prize.ReceiptListViewModel>(definition = UserViewModelFactory)
    factory<app.camera2.CaptureViewModel>(definition = ViewModelDefinition)
    factory<deeplink.ChatViewModel>(definition = ViewModelDefinitionA)
    factory<app.lifestyle2.PostFeedViewModel>(definition = ViewModelDefinitionB)
    factory<app.callbacks2.ChatViewModel>(definition = ViewModelDefinitionC)
    factory<app.contacts.SearchContactNetworkViewModel>(definition = ViewModelDefinitionD)
    factory<base.EmptyViewModel>(definition = ViewModelPlaceholderDefinition)
    factory<id.co.velrotro.app.page.main.lifestyle.selectmention.SelectMentionViewModel>(definition = ViewModelSelectMentionDefinition)
    factory<belrevo.VoucherAdapter>(definition = VoucherAdapterFactory)
    factory<app.groupcheck.ContactListAdapter>(definition = WishlistDefinition)
    // Bound to a value named viewModelFactory rather than an object; any value of the same
    // function type works as a definition.
    factory<poidetail.PoiDetailBaseItem>(definition = viewModelFactory)
    // Only the ScanApi key is registered, so resolving ScanRepository by its own class finds no
    // definition; get() fills its one constructor argument by type.
    factory<repository.ScanApi> { repository.ScanRepository(get()) }
    // With no type argument the key is inferred from the lambda's result,
    // CertificateCategoryViewModel.
    factory { certificate.CertificateCategoryViewModel(get()) }
    // Each of the five get() calls resolves by the type of the constructor parameter in that
    // position, so all five types must be bound in a loaded module.
    factory { app.chat2.ChatListInteractor(get(), get(), get(), get(), get()) }
    // The image loader is built inline, not looked up, so every view model gets its own loader;
    // only the loader's argument and the view model's second argument come from Koin.
    factory { announcedetail.AnnounceDetailViewModel(announcedetail.AnnounceImageLoader(get()), get()) }
    // app.pelnodex and app.video.player each have a PelnoDexViewModel; these are two keys with
    // their own definitions.
    factory<app.pelnodex.PelnoDexViewModel>(definition = PelnoDexViewModelFactory)
    factory<app.video.player.PelnoDexViewModel>(definition = PelnoDexViewModelFactory2)
    factory<app.shop.voucher.GalmeRelViewModel>(definition = SearchViewModelDefinition)
    // The view models that screens ask for and that no module declared.
    factory<announce.list.AnnounceNotificationListViewModel>(definition = AnnounceNotificationListViewModelDefinition)
    // The cast makes AddMemberViewModel the key; the scope and parameters go to
    // ChatViewModelProvider unchanged, and if its result is not an AddMemberViewModel, resolution
    // throws ClassCastException.
    factory { ChatViewModelProvider(this, it) as app.addmember.AddMemberViewModel }
    factory<app.lifestyle3.CategoryViewModel>(definition = CategoryViewModelDefinition)
    factory<app.shop.myvoucher.RedeemViewModel>(definition = RedeemViewModelDefinition)
    factory<app.healthcard.HealthCardViewModel>(definition = HealthCardViewModelDefinition)
    factory<poi.info.support.PoiInfoViewModel>(definition = PoiInfoViewModelDefinition)
    // factoryOf resolves every constructor parameter with get() by type, so adding a constructor
    // parameter needs a binding for its type or resolution fails.
    factoryOf(::WebPermissionViewModel); factoryOf(::GalbeMexViewModel); factoryOf(::AccountViewModel)
    factoryOf(::ChatInfoViewModel); factoryOf(::SystemUseCaseEvent); factoryOf(::CallViewModel)
    // ProfileViewModel and, below, WelcomeViewModel are the imported ones from profile and
    // viewmodel, not the app.presentation or app.signup classes bound above.
    factoryOf(::HashtagListViewModel); factoryOf(::ProfileViewModel); factoryOf(::FeedbackViewModel)
    factoryOf(::WelcomeViewModel); factoryOf(::PrizesViewModel)
    // The scope and caller parameters are handed to FragmentPresenterDefinition, which builds the
    // adapter; the explicit type argument sets the key.
    factory<app.lifestyle.explore.LifestyleFragmentAdapter> { FragmentPresenterDefinition(this, it) }
    factory<app.lifestyle.post.MentionAdapter>(definition = MentionAdapterDefinition)
    factory<app.newgroup.contacts.ContactListAdapter>(definition = ContactListAdapterDefinition)
    // component1() reads the first value passed at resolution, so this adapter and the paging one
    // below must be requested with a parameter, e.g. get { parametersOf(x) }; without one, Koin
    // throws.
    factory { app.data.sharedmedia.SharedMediaAdapter(it.component1()) }
    factory { app.data.sharedmedia.SharedMediaPagingAdapter(it.component1()) }
    // Two bindings on one line, both built with no arguments; each request gets a new adapter.
    factory { app.prize.ReceiptAdapter() }; factory { app.shop.myvoucher.VoucherAdapter() }
    // The alias only renames the v2 PreviewMediaAdapter inside this file; the key is that class,
    // separate from the preview.view one bound above.
    factory { PreviewMediaAdapterV2() }
    // ReceiptHistoryAdapter takes the first resolution parameter like the shared media adapters;
    // VoucherListAdapter needs none.
    factory { app.prize.ReceiptHistoryAdapter(it.component1()) }; factory { app.voucher.VoucherListAdapter() }
    // Needs one resolution parameter, passed straight to the pager adapter's constructor.
    factory { app.shop.myvoucher.RedeemPagerAdapter(it.component1()) }
    // Same pattern as AddMemberViewModel: ResourceProvider gets the scope and parameters, and the
    // cast both checks the result and makes StickerGridAdapter the key.
    factory<app.chat.ui.StickerGridAdapter> { ResourceProvider(this, it) as app.chat.ui.StickerGridAdapter }
    // Forwards to the SharedMediaRepositoryImpl factory, so callers asking for the interface get a
    // new impl per request, never a shared one.
    factory<repository.SharedMediaRepository> { get<app.mapper.SharedMediaRepositoryImpl>() }
}
