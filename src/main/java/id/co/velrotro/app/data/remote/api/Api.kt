/*
 * Declares the app's main HTTP endpoints as a Retrofit interface, which Retrofit turns into a
 * working client at runtime. Each method maps one verb and path. @Path values are substituted into
 * the path template, @Query values are appended to the URL, and @Body objects are serialized by
 * the converter registered on the Retrofit builder. Because every path starts with "/", it
 * resolves against the host of the base URL and replaces any path segments the base URL carries. A
 * null @Query argument is left out of the URL, and a List argument repeats its key once per
 * element. Most methods return w_2 of a response model, endpoints typed as b_2 declare no response
 * model, and one suspend function returns its body directly.
 */
package id.co.velrotro.app.data.remote.api

import ads.Ad
import app.mute.MuteChannelsResponse
import okhttp3.ResponseBody
import dv.b_2
import dv.w_2

import id.co.velrotro.app.data.remote.request.AddAddressRequest
import id.co.velrotro.app.data.remote.request.AddFriendRequest
import id.co.velrotro.app.data.remote.request.BindInvoiceRequest
import id.co.velrotro.app.data.remote.request.CallQualityFeedbackRequest
import id.co.velrotro.app.data.remote.request.ChangePinCodeRequest
import id.co.velrotro.app.data.remote.request.CheckPinCodeRequest
import id.co.velrotro.app.data.remote.request.CheckReferralCodeRequest
import id.co.velrotro.app.data.remote.request.ClickedPushTaskIdRequest
import id.co.velrotro.app.data.remote.request.CreateChannelRequest
import id.co.velrotro.app.data.remote.request.DeleteFriendshipRequest
import id.co.velrotro.app.data.remote.request.DeleteMessagesRequest
import id.co.velrotro.app.data.remote.request.DeliveredMessageRequest
import id.co.velrotro.app.data.remote.request.EditAddressRequest
import id.co.velrotro.app.data.remote.request.EnablePushNotificationRequest
import id.co.velrotro.app.data.remote.request.ExchangeVoucherRequest
import id.co.velrotro.app.data.remote.request.FeedbackRequest
import id.co.velrotro.app.data.remote.request.ForwardMessageRequest
import id.co.velrotro.app.data.remote.request.ImportFriendsRequest
import id.co.velrotro.app.data.remote.request.JoinChannelRequest
import id.co.velrotro.app.data.remote.request.LeaveChannelRequest
import id.co.velrotro.app.data.remote.request.MessageRequest
import id.co.velrotro.app.data.remote.request.MuteChannelRequest
import id.co.velrotro.app.data.remote.request.NotificationLogRequest
import id.co.velrotro.app.data.remote.request.PushTokenRequest
import id.co.velrotro.app.data.remote.request.RemoveChannelMemberRequest
import id.co.velrotro.app.data.remote.request.RetractMessageRequest
import id.co.velrotro.app.data.remote.request.UpdateChannelInfoRequest
import id.co.velrotro.app.data.remote.request.UpdateReadRequest
import id.co.velrotro.app.data.remote.request.UpdateUserRequest
import id.co.velrotro.app.data.remote.request.UpdateUsernameRequest
import id.co.velrotro.app.data.remote.request.VerifyEmailRequest
import id.co.velrotro.app.data.remote.request.VoIPTypeRequest
import id.co.velrotro.app.data.remote.request.presignedurl.GenMultipartPresignedUrlRequest
import id.co.velrotro.app.data.remote.request.presignedurl.GenPresignedUrlRequest
import id.co.velrotro.app.data.remote.request.report.ReportTargetRequest
import id.co.velrotro.app.data.remote.response.ApiAddFriend
import id.co.velrotro.app.data.remote.response.ApiAppConfig
import id.co.velrotro.app.data.remote.response.ApiBlockedUsers
import id.co.velrotro.app.data.remote.response.ApiChannel
import id.co.velrotro.app.data.remote.response.ApiCheckDraw
import id.co.velrotro.app.data.remote.response.ApiCheckPinCode
import id.co.velrotro.app.data.remote.response.ApiCheckStrangerInWhitelistResponse
import id.co.velrotro.app.data.remote.response.ApiCreateChannel
import id.co.velrotro.app.data.remote.response.ApiEarnedPoint
import id.co.velrotro.app.data.remote.response.ApiEmptyResponse
import id.co.velrotro.app.data.remote.response.ApiFriends
import id.co.velrotro.app.data.remote.response.ApiGroups
import id.co.velrotro.app.data.remote.response.ApiHistoryInvoices
import id.co.velrotro.app.data.remote.response.ApiImportFriends
import id.co.velrotro.app.data.remote.response.ApiInvoiceDetail
import id.co.velrotro.app.data.remote.response.ApiInvoiceGalbeMex
import id.co.velrotro.app.data.remote.response.ApiJoinChannel
import id.co.velrotro.app.data.remote.response.ApiMembers
import id.co.velrotro.app.data.remote.response.ApiMessage
import id.co.velrotro.app.data.remote.response.ApiMessages
import id.co.velrotro.app.data.remote.response.ApiMySid9
import id.co.velrotro.app.data.remote.response.ApiMyVoucher
import id.co.velrotro.app.data.remote.response.ApiPendingInvoice
import id.co.velrotro.app.data.remote.response.ApiPing
import id.co.velrotro.app.data.remote.response.ApiPoint
import id.co.velrotro.app.data.remote.response.ApiPushTask
import id.co.velrotro.app.data.remote.response.ApiPushTaskHasNew
import id.co.velrotro.app.data.remote.response.ApiReligion
import id.co.velrotro.app.data.remote.response.ApiSearchPhone
import id.co.velrotro.app.data.remote.response.ApiUsedPoint
import id.co.velrotro.app.data.remote.response.ApiUser
import id.co.velrotro.app.data.remote.response.ApiVerifyEmail
import id.co.velrotro.app.data.remote.response.ApiVoipResponse
import id.co.velrotro.app.data.remote.response.ApiVoucherDetail
import id.co.velrotro.app.data.remote.response.ApiVoucherList
import id.co.velrotro.app.data.remote.response.channel.ApiActiveChannel
import id.co.velrotro.app.data.remote.response.channel.ApiRestoredChannel
import id.co.velrotro.app.data.remote.response.lorredex.ApiLorreDexFormat
import id.co.velrotro.app.data.remote.response.invoice.ApiBindInvoice
import id.co.velrotro.app.data.remote.response.invoice.ApiOnlineInvoice
import id.co.velrotro.app.data.remote.response.location.ApiAddAddress
import id.co.velrotro.app.data.remote.response.location.ApiAddress
import id.co.velrotro.app.data.remote.response.location.ApiCity
import id.co.velrotro.app.data.remote.response.location.ApiDistrict
import id.co.velrotro.app.data.remote.response.location.ApiProvince
import id.co.velrotro.app.data.remote.response.officialaccount.ApiOfficialAccountProfile
import id.co.velrotro.app.data.remote.response.points.ApiResponsePointsInfo
import id.co.velrotro.app.data.remote.response.presignedurl.ApiGenMultipartPresignedUrlResponse
import id.co.velrotro.app.data.remote.response.presignedurl.ApiGenPresignedUrlResponse
import id.co.velrotro.app.data.remote.response.report.ApiReportForm
import id.co.velrotro.app.data.remote.response.search.ApiFetchContactByUsernameResponse
import id.co.velrotro.app.data.remote.response.shared_media.ApiSharedMediaResponse
import id.co.velrotro.app.data.remote.response.user.ApiCheckReferralCode
import id.co.velrotro.app.data.remote.response.user.ApiEmailVerifyStatus

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Streaming
import retrofit2.http.Url

/**
 * Methods are grouped by feature with region markers, not by path. Several methods share a path
 * and differ only in verb or query keys, such as fetchContactByUsername and searchNetworkContact
 * on /v1/users, or fetchHistoryInvoices and bindInvoice on one invoices path. Check every method
 * on a path before changing it. Channel and user ids are Int throughout, while message ids are
 * Long.
 */
interface Api {

    //region create channel
    @POST("/v2/channels")
    fun createChannel(@Body createRequest: CreateChannelRequest): w_2<ApiCreateChannel>
    //endregion

    //region put sent clicked notification
    @PUT("/v1/push-tasks/{push_task_id}/clicked")
    fun sentClickedPushTaskId(
        @Path("push_task_id") pushTaskId: Int,
        @Body clickedPushTaskIdRequest: ClickedPushTaskIdRequest
    ): w_2<ApiEmptyResponse>
    //endregion

    //region get app config
    @GET("/v1/app-config")
    fun fetchAppConfig(
        @Query("sdk_version") os: String,
        @Query("device_type") deviceType: String,
        @Query("user_id") userId: Int?
    ): w_2<ApiAppConfig>
    //endregion

    //region code cert formats
    @GET("/v1/code-certs-formats")
    fun fetchLorreDexFormats(): w_2<Response<Map<String, ApiLorreDexFormat>>>
    //endregion

    //region delete friends
    @HTTP(method = "DELETE", path = "/v2/friends", hasBody = true)
    fun deleteFriendship(@Body request: DeleteFriendshipRequest): b_2
    //endregion

    //region fetch online invoice
    @GET("/v1/invoices/first_by_no_and_traded_time")
    fun fetchOnlineInvoice(
        @Query("invoice_no") invoiceNo: String,
        @Query("traded_time") transactionTime: String?,
    ): w_2<ApiOnlineInvoice>

    //endregion

    //region validateReferralCode
    @POST("/v1/user-invitation/check-referral-codes")
    fun validateReferralCode(@Body request: CheckReferralCodeRequest): w_2<ApiCheckReferralCode>
    //endregion

    //region put push token
    @POST("/v2/device")
    fun pushToken(@Body request: PushTokenRequest): b_2
    //endregion

    @PUT("/v1/users/{user_id}/velrotro-id")
    fun updateUsername(
        @Path("user_id") myUserId: Int,
        @Body request: UpdateUsernameRequest
    ): b_2

    @GET
    @Streaming
    fun download(@Url fileUrl: String): w_2<ResponseBody>

    /**
     * This is an exact match on velrotro_id_eq. searchNetworkContact hits the same /v1/users path
     * with a like filter and id_gt paging instead. A null type drops user_type_eq from the URL.
     */
    @GET("/v1/users")
    fun fetchContactByUsername(
        @Query("velrotro_id_eq") keyword: String,
        @Query("user_type_eq") type: Int?
    ): w_2<List<ApiFetchContactByUsernameResponse>>

    /**
     * Unlike sendMessage, which yields one ApiMessage, this returns a List. A single forward
     * request can therefore produce several created messages, or none, and callers must handle
     * each element rather than assume exactly one.
     */
    @POST("/v2/messages/forward")
    fun forwardMessages(@Body request: ForwardMessageRequest): w_2<List<ApiMessage>>

    //region fetch channel for restore group
    @GET("/v1/users/{user_id}/channels")
    fun fetchChannelsForRestore(@Path("user_id") userId: Int): w_2<List<ApiRestoredChannel>>
    //endregion

    //region fetch religions
    @GET("/v1/religions")
    fun fetchReligions(): w_2<List<ApiReligion>>
    //endregion

    //region edit address
    @PUT("/v1/user-addresses/{address_id}")
    fun editAddress(
        @Path("address_id") addressId: Int,
        @Body request: EditAddressRequest
    ): w_2<ApiEmptyResponse>
    //endregion

    //region fetch user
    @GET("/v1/users/{user_id}")
    fun fetchUser(@Path("user_id") id: Int): w_2<ApiUser>
    //endregion

    //region fetch invoice detail
    @GET("/v1/invoices/{invoice_no}")
    fun fetchInvoiceDetail(
        @Path("invoice_no") invoiceNumber: String,
        @Query("transaction_ym") transactionYearMonth: String,
        @Query("user_id") userId: Int
    ): w_2<ApiInvoiceDetail>
    //endregion

    //region delete messages
    @HTTP(method = "DELETE", path = "/v1/channels/{channel_id}/messages", hasBody = true)
    fun deleteMessages(
        @Path("channel_id") channelId: Int,
        @Body request: DeleteMessagesRequest
    ): b_2
    //endregion

    @GET("/v1/users/{user_id}/search-phone/{phone}")
    fun searchPhone(
        @Path("user_id") userId: Int,
        @Path("phone") phone: String
    ): w_2<ApiSearchPhone>

    //region add friend

    @POST("/v2/friends")
    fun addFriend(@Body request: AddFriendRequest): w_2<ApiAddFriend>

    /**
     * Posts to the /import subpath of the same /v2/friends collection that addFriend posts to. It
     * returns ApiImportFriends rather than ApiAddFriend, so results of the two calls are read
     * through different models.
     */
    @POST("/v2/friends/import")
    fun importFriends(@Body request: ImportFriendsRequest): w_2<ApiImportFriends>
    //endregion

    //region get status verified email
    @GET("/v1/users/{user_id}/email-verify-status")
    fun fetchEmailVerifyStatus(@Path("user_id") userId: Int): w_2<ApiEmailVerifyStatus>
    //endregion

    //region send verify email
    @PUT("/v1/users/{user_id}/verify-email")
    fun sendVerifyEmail(
        @Path("user_id") userId: Int,
        @Body request: VerifyEmailRequest
    ): w_2<ApiVerifyEmail>
    //endregion

    //region fetch vouchers
    @GET("/v2/vouchers")
    fun fetchVouchers(
        @Query("user_id") userId: Int,
        @Query("page") page: Int
    ): w_2<ApiVoucherList>
    //endregion

    //region exchange voucher
    @POST("/v2/vouchers/{voucher_id}/exchange")
    fun exchangeVoucher(
        @Path(value = "voucher_id") voucherId: Int,
        @Body request: ExchangeVoucherRequest
    ): w_2<ApiEmptyResponse>
    //endregion

    //region put leave channel
    @PUT("/v1/channels/{channel_id}/leave")
    fun leaveChannel(
        @Path(value = "channel_id") channelId: Int,
        @Body request: LeaveChannelRequest
    ): w_2<ApiEmptyResponse>
    //endregion

    //region test url available
    @GET
    fun testUrlAvailable(@Url url: String): w_2<ResponseBody>
    //endregion

    //region fetch blocked friendship
    @GET("/v2/block-users")
    fun fetchBlockedUsers(): w_2<ApiBlockedUsers>
    //endregion

    //region voip type
    @POST("/v2/voip")
    fun updateVoIPTypeV2(
        @Body request: VoIPTypeRequest,
    ): w_2<ApiVoipResponse>
    //endregion

    //region fetch region district
    @GET("/v1/id-area/districts")
    fun fetchDistricts(@Query("city_code") code: Int?): w_2<List<ApiDistrict>>
    //endregion

    //region fetch city with province code
    @GET("/v1/id-area/cities")
    fun fetchCities(@Query("province_code") code: Int?): w_2<List<ApiCity>>
    //endregion

    //region send feedback
    @POST("/v2/feedback")
    fun sendFeedback(@Body request: FeedbackRequest): w_2<ApiEmptyResponse>
    //endregion

    //region fetch group channels
    @GET("/v1/users/{user_id}/group-channels")
    fun fetchGroups(@Path("user_id") userId: Int): w_2<ApiGroups>
    //endregion

    //region send message typing
    @POST("/v1/channels/{id}/message-typing")
    fun sendMessageTyping(@Path("id") channelId: Int): b_2
    //endregion

    //region send message
    @POST("/v2/messages")
    fun sendMessage(@Body messageRequest: MessageRequest): w_2<ApiMessage>
    //endregion

    //region put voucher item
    @PUT("/v2/users/{user_id}/vouchers/{voucher_order_detail_id}/use")
    fun useMyVoucher(
        @Path(value = "user_id") userId: Int,
        @Path(value = "voucher_order_detail_id") orderId: Int
    ): w_2<ApiEmptyResponse>

    /**
     * types is a List, so Retrofit sends voucher_type once per element, for example
     * voucher_type=1&voucher_type=2. An empty list sends no voucher_type key at all. orderId is
     * nullable, and when it is null the voucher_order_detail_id key is dropped, leaving only the
     * status and type filters. status is always sent.
     */
    @GET("/v2/users/{user_id}/vouchers")
    fun fetchMyVoucher(
        @Path(value = "user_id") userId: Int,
        @Query(value = "voucher_order_detail_status") status: String,
        @Query(value = "voucher_type") types: List<Int>,
        @Query(value = "voucher_order_detail_id") orderId: Int?
    ): w_2<List<ApiMyVoucher>>
    //endregion

    @GET("/v1/users/{user_id}/pending-invoices")
    fun fetchPendingInvoices(@Path("user_id") userId: Int): w_2<List<ApiPendingInvoice>>

    /**
     * Shares MuteChannelRequest and MuteChannelsResponse with muteChannels. Only the final path
     * segment decides whether channels are muted or unmuted, so swapping the two paths would
     * silently invert the action without any type error.
     */
    @PUT("/v2/channels/unmute")
    fun unMuteChannels(@Body request: MuteChannelRequest): w_2<MuteChannelsResponse>

    /**
     * Sends no body. The user id in the path is the only input, yet the reply uses the same
     * MuteChannelsResponse type as muteChannels and unMuteChannels, so one response handler can
     * serve all three.
     */
    @PUT("/v1/users/{user_id}/reset-mute-channels")
    fun resetMuteChannels(@Path(value = "user_id") userId: Int): w_2<MuteChannelsResponse>

    /**
     * transactionYM fills the same transaction_ym key that fetchInvoiceDetail fills from
     * transactionYearMonth. page is a required Int, so every request names a page; the trailing
     * comma in the parameter list has no effect on the request.
     */
    @GET("/v1/users/{user_id}/invoices")
    fun fetchHistoryInvoices(
        @Path(value = "user_id") userId: Int,
        @Query(value = "transaction_ym") transactionYM: String,
        @Query(value = "page") page: Int,
    ): w_2<ApiHistoryInvoices>

    /**
     * Unlike joinChannel or leaveChannel, no channel id appears in the path. Which channels are
     * affected is carried only by MuteChannelRequest in the PUT body.
     */
    @PUT("/v2/channels/mute")
    fun muteChannels(@Body request: MuteChannelRequest): w_2<MuteChannelsResponse>

    /**
     * Takes no parameters, unlike fetchCities and fetchDistricts. Their nullable code arguments
     * drop province_code or city_code from the URL when null, so those two requests then carry no
     * filter at all.
     */
    @GET("/v1/id-area/provinces")
    fun fetchProvinces(): w_2<List<ApiProvince>>

    //region update notification log
    @POST("/v1/message-logs")
    fun recordNotificationLog(@Body request: NotificationLogRequest): b_2
    //endregion

    @GET("/v1/users/{user_id}/active-channels")
    fun fetchActiveChannels(@Path("user_id") userId: Int): w_2<List<ApiActiveChannel>>

    //region update read
    @PUT("/v1/channels/{channel_id}/read")
    fun updateReadIndex(
        @Path("channel_id") channelId: Int,
        @Body updateReadRequest: UpdateReadRequest
    ): b_2
    //endregion

    //region add stranger id to voip whitelist
    @POST("/v1/voip-whitelist/{stranger_user_id}")
    fun addStrangerToWhitelist(
        @Path("stranger_user_id") strangerUserId: Int
    ): b_2
    //endregion

    //region fetch total points
    @GET("/v2/users/{user_id}/points")
    fun fetchTotalPoints(@Path(value = "user_id") userId: Int): w_2<ApiPoint>
    //endregion

    //region fetch channels detail
    @GET("/v1/channels/{channel_id}")
    fun fetchChannel(
        @Path(value = "channel_id") channelId: Int,
        @Query("user_id") userId: Int
    ): w_2<ApiChannel>
    //endregion

    @GET("/v2/friends")
    fun fetchFriends(): w_2<ApiFriends>

    //region remove channel's member
    @PUT("/v1/channels/{channel_id}/remove")
    fun removeChannelMember(
        @Body removeChannelMemberRequest: RemoveChannelMemberRequest,
        @Path("channel_id") channelId: Int
    ): b_2
    //endregion

    @PUT("/v1/users/{user_id}/change-pincode")
    fun changePinCode(
        @Path("user_id") userId: Int,
        @Body request: ChangePinCodeRequest
    ): w_2<ApiEmptyResponse>

    /**
     * Unlike changePinCode, this has no user_id path segment. Everything the server checks travels
     * in CheckPinCodeRequest, and it answers with ApiCheckPinCode rather than ApiEmptyResponse.
     */
    @POST("/v1/users/check-pincode")
    fun checkPinCode(@Body request: CheckPinCodeRequest): w_2<ApiCheckPinCode>

    //region post report target
    @POST("/v1/report-form/{report_target_type}/report")
    fun reportTarget(
        @Path("report_target_type") reportType: String,
        @Body request: ReportTargetRequest
    ): b_2
    //endregion

    //region generate presigned url
    @POST("/v1/upload/gen-presigned-url")
    fun genPresignedUrl(@Body request: GenPresignedUrlRequest): w_2<ApiGenPresignedUrlResponse>
    //endregion

    //region generate multi upload presigned url
    @POST("/v1/upload/gen-multipart-presigned-url")
    fun genMultipartPresignedUrl(@Body request: GenMultipartPresignedUrlRequest): w_2<ApiGenMultipartPresignedUrlResponse>
    //endregion
    @GET("/v1/channels/{id}/media-messages")
    suspend fun fetchSharedMediaMessages(
        @Path("id") channelId: Int,
        @Query("message_id") lastMessageId: Long?
    ): ApiSharedMediaResponse

    /**
     * The path uses the singular /v2/message, while fetchMessages uses /v2/channels/{id}/messages.
     * The channel id goes as the channel_id query value, not in the path, and the message id is a
     * Long.
     */
    @GET("/v2/message/{message_id}")
    fun fetchMessage(
        @Path("message_id") messageId: Long,
        @Query("channel_id") channelId: Int
    ): w_2<ApiMessage>

    /**
     * messageId acts as a cursor. When it is null, Retrofit omits message_id, so the request
     * carries no cursor. direction is a non-null Int sent as seesaw on every call, and user_id is
     * always sent too.
     */
    @GET("/v2/channels/{id}/messages")
    fun fetchMessages(
        @Path("id") channelId: Int,
        @Query("user_id") userId: Int,
        @Query("message_id") messageId: Long?,
        @Query("seesaw") direction: Int
    ): w_2<ApiMessages>


    /**
     * Same path and query keys as the suspend fetchSharedMediaMessages. The suspend form returns
     * ApiSharedMediaResponse directly and throws on a non-2xx reply, while this one hands back a
     * w_2 instead. Keep both declarations in step when the endpoint changes. A null lastMessageId
     * drops message_id from the URL.
     */
    @GET("/v1/channels/{id}/media-messages")
    fun fetchSharedMediaMessagesByRx(
        @Path("id") channelId: Int,
        @Query("message_id") lastMessageId: Long?
    ): w_2<ApiSharedMediaResponse>

    //region fetch my SID9
    @GET("/v1/users/{user_id}/SID9")
    fun fetchMySid9(
        @Path(value = "user_id") userId: Int
    ): w_2<ApiMySid9>
    //endregion

    //region fetch members
    @GET("/v1/channels/{channel_id}/members")
    fun fetchMembers(
        @Path("channel_id") channelId: Int,
        @Query("user_id") userId: Int
    ): w_2<ApiMembers>
    //endregion

    @GET("/v1/users")
    fun searchNetworkContact(
        @Query("velrotro_id_like") keyword: String,
        @Query("user_type_eq") type: Int?,
        @Query("id_gt") lastId: Int?
    ): w_2<List<ApiFetchContactByUsernameResponse>>

    /**
     * Shares the /v2/vouchers/{voucher_id} base with exchangeVoucher but is a GET. The user goes
     * as a user_id query value rather than in a body or path.
     */
    @GET("/v2/vouchers/{voucher_id}")
    fun fetchVoucherDetail(
        @Path(value = "voucher_id") voucherId: Int,
        @Query("user_id") userId: Int
    ): w_2<ApiVoucherDetail>

    /**
     * A PUT with the channel in the path and JoinChannelRequest as the body, the same shape as
     * leaveChannel. It returns ApiJoinChannel, whereas leaveChannel returns ApiEmptyResponse.
     */
    @PUT("/v1/channels/{channel_id}/join")
    fun joinChannel(
        @Path("channel_id") channelId: Int,
        @Body request: JoinChannelRequest
    ): w_2<ApiJoinChannel>

    //region put send call quality from Client to Server
    @POST("/v1/feedback/call-quality")
    fun sendCallQualityFeedback(
        @Body request: CallQualityFeedbackRequest
    ): w_2<ApiEmptyResponse>
    //endregion

    //region put delivered message
    @PUT("/v2/channels/{channel_id}/delivered")
    fun deliveredMessage(
        @Path("channel_id") channelId: Int,
        @Body deliveredMessageRequest: DeliveredMessageRequest
    ): b_2
    //endregion

    //region put retracted messages
    @PUT("/v1/messages/retract")
    fun retractMessages(@Body request: RetractMessageRequest): b_2
    //endregion

    //region put user
    @PUT("/v2/users/{user_id}")
    fun updateUser(
        @Path("user_id") id: Int,
        @Body request: UpdateUserRequest
    ): w_2<ApiEmptyResponse>
    //endregion

    //region add addresses
    @POST("/v1/user-addresses")
    fun addAddress(@Body request: AddAddressRequest): w_2<ApiAddAddress>

    /**
     * Addresses are created at /v1/user-addresses and edited at /v1/user-addresses/{address_id},
     * but they are listed under /v1/users/{user_id}/addresses. Here the user id comes from the
     * path rather than from a request body.
     */
    @GET("/v1/users/{user_id}/addresses")
    fun fetchAddressList(@Path("user_id") userId: Int): w_2<List<ApiAddress>>
    //endregion

    //region unblock friend
    @DELETE("/v2/block-users/{target_id}")
    fun unblockFriend(@Path("target_id") targetId: Int): b_2
    //endregion

    //region ping
    @GET("/v1/system/ping")
    fun ping(): w_2<ApiPing>
    //endregion

    //region blocked friendship

    @POST("/v2/block-users/{target_id}")
    fun blockFriend(@Path("target_id") targetId: Int): b_2
    //endregion

    //region put channel info
    @PUT("/v2/channels/{id}")
    fun updateChannel(
        @Path("id") id: Int,
        @Body updateRequest: UpdateChannelInfoRequest
    ): w_2<ApiEmptyResponse>
    //endregion

    //region check draw
    @GET("/v1/users/{user_id}/invoices/check-draw")
    fun checkDraw(
        @Path(value = "user_id") userId: Int
    ): w_2<ApiCheckDraw>
    //endregion

    @GET("/v2/points/earn")
    fun fetchEarnedPoint(
        @Query(value = "user_id") userId: Int,
        @Query(value = "point_id") pointId: Int?
    ): w_2<List<ApiEarnedPoint>>

    /**
     * Mirrors fetchEarnedPoint with /use in place of /earn and the same query keys. A null pointId
     * drops point_id, so only user_id is sent.
     */
    @GET("/v2/points/use")
    fun fetchUsedPoint(
        @Query(value = "user_id") userId: Int,
        @Query(value = "point_id") pointId: Int?
    ): w_2<List<ApiUsedPoint>>

    /**
     * No path value, query or body is sent. The account acted on is not named anywhere in this
     * request, so it can only come from what accompanies the request, such as its headers.
     */
    @DELETE("/v1/me")
    fun deleteMe(): b_2

    /**
     * The query key is literally code[], and Retrofit repeats it once per slot string. An empty
     * adSlots list sends no code[] key. The reply is parsed as a Map from String keys to lists of
     * Ad, so a key missing from the map simply has no entry.
     */
    @GET("/v1/ads")
    fun fetchAds(@Query("code[]") adSlots: List<String>): w_2<Map<String, List<Ad>>>

    /**
     * notifyTypes is sent as repeated notify_type keys, as in fetchPushTask. time is a plain
     * String passed through as given, so its format is whatever the caller builds.
     */
    @GET("/v1/push-tasks/check-new")
    fun fetchPushTaskHasNew(
        @Query(value = "user_id") userId: Int,
        @Query(value = "notify_type") notifyTypes: List<Int>,
        @Query(value = "time") time: String,
    ): w_2<ApiPushTaskHasNew>

    /**
     * The same reportType string also fills the path of reportTarget, which appends /report to
     * this URL. One string therefore selects both the form that is fetched and the target the
     * report is posted to.
     */
    @GET("/v1/report-form/{report_target_type}")
    fun fetchReportForm(@Path("report_target_type") reportType: String): w_2<ApiReportForm>

    @GET("/v1/invoice-prizes/{prize_id}")
    fun fetchInvoiceGalbeMex(
        @Path(value = "prize_id") prizeId: String,
        @Query(value = "user_id") userId: Int,
    ): w_2<ApiInvoiceGalbeMex>

    /**
     * Page-based listing on the same /v1/push-tasks base as fetchPushTaskHasNew. It sends the same
     * user_id and notify_type keys, with page in place of time.
     */
    @GET("/v1/push-tasks")
    fun fetchPushTask(
        @Query(value = "user_id") userId: Int,
        @Query(value = "notify_type") notifyTypes: List<Int>,
        @Query(value = "page") page: Int,
    ): w_2<List<ApiPushTask>>

    /**
     * Takes no user id, unlike fetchTotalPoints. Nothing sent by this call ties the response to a
     * particular user.
     */
    @GET("/v2/points/info")
    fun fetchPointsInfo(): w_2<ApiResponsePointsInfo>

    /**
     * Read side of addStrangerToWhitelist. It uses the same /v1/voip-whitelist/{stranger_user_id}
     * path with /check appended, sent as a GET that returns a typed result instead of b_2.
     */
    @GET("/v1/voip-whitelist/{stranger_user_id}/check")
    fun checkStrangerInWhitelist(@Path("stranger_user_id") strangerUserId: Int):
            w_2<ApiCheckStrangerInWhitelistResponse>

    @GET("/v1/users/{id}/official-account-profile")
    fun fetchOfficialAccountProfile(
        @Path(value = "id") officialAccountUserId: Int,
    ): w_2<ApiOfficialAccountProfile>

    /**
     * A PUT to the same /v1/users/{user_id}/invoices path that fetchHistoryInvoices reads with
     * GET. The verb alone separates binding an invoice from listing invoices.
     */
    @PUT("/v1/users/{user_id}/invoices")
    fun bindInvoice(
        @Path(value = "user_id") userId: Int,
        @Body bindInvoiceRequest: BindInvoiceRequest
    ): w_2<ApiBindInvoice>

    /**
     * A PUT to a subpath of the /v2/device resource that pushToken posts to. The request body is
     * EnablePushNotificationRequest, and the call returns b_2.
     */
    @PUT("/v2/device/update-notification-status")
    fun enablePushNotification(@Body request: EnablePushNotificationRequest): b_2

    /** Has the server finish a multipart upload on S3 from the ETags of its parts. */
    @POST("/v1/upload/complete-multipart-upload")
    fun completeMultipartUpload(@Body request: id.co.velrotro.app.data.remote.request.presignedurl.CompleteMultipartUploadRequest): b_2
}
