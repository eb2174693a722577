/*
 * Runs several unrelated asynchronous tasks through one class, choosing the task by the integer
 * kind and casting owner and payload to the types it needs. The completable subscribe deletes the
 * file whose path is the payload, whatever the kind. The single subscribe has three tasks. Kind 15
 * reads an image's scaled bounds from a content URI. Kind 16 filters invoice prizes against a
 * stored id list and saves the updated list. Every other kind builds a referral share link. A kind
 * paired with the wrong owner or payload type fails at the cast with a ClassCastException.
 */
package app.callback

import android.graphics.BitmapFactory
import android.net.Uri
import app.mapper.EmitterCallback
import app.mapper.ExpectedKeyMatcher
import app.mapper.ImageCompressor
import app.mapper.UserRepositoryImpl
import app.model.IntPair
import app.model.InvoicePrizes
import app.model.User
import id.co.velrotro.app.R
import id.co.velrotro.app.extension.toJson2
import id.co.velrotro.app.repository.InvoiceRepositoryImpl
import id.co.velrotro.domain.model.exception.InvalidImageSizeException
import linkcontent.LinkContent
import linkcore.CreateUrlRequest
import linkcore.LinkPreferences
import linkutil.LinkOptions
import java.io.File
import java.util.UUID
import org.json.JSONException
import org.json.JSONObject

/**
 * Shared implementation of several callback interfaces; [kind] selects the behaviour.
 */
class DispatchCallback(val owner: Any?, val kind: Int, val payload: Any?) :
    io.reactivex.CompletableOnSubscribe, io.reactivex.rxjava3.core.SingleOnSubscribe<Any> {
    override fun subscribe(callback: io.reactivex.CompletableEmitter) {
        val path = payload as String
        // Wrapping the delete in runCatching turns every outcome into a Result, so exactly one of
        // the two branches below reports it.
        val result = runCatching {
            val file = File(path)
            // File.delete returns false rather than throwing when the file is missing or cannot be
            // removed, so that case is raised as an exception to reach onError.
            if (!file.delete()) {
                throw Exception("fail to delete $path")
            }
            Unit
        }
        // Only one of these runs: onError with the caught throwable, or onComplete after a
        // successful delete.
        result.exceptionOrNull()?.let {
            callback.onError(it)
        }
        result.onSuccess {
            callback.onComplete()
        }
    }

    override fun subscribe(emitter: io.reactivex.rxjava3.core.SingleEmitter<Any>) {
        when (kind) {
            15 -> {
                val userRepositoryImpl = owner as ImageCompressor
                val uriString = payload as String
                val inputStream = userRepositoryImpl.context.contentResolver.openInputStream(Uri.parse(uriString))
                // openInputStream may give null, and the elvis branch then reports
                // InvalidImageSizeException; use closes the stream once the bounds are read.
                inputStream?.use { stream ->
                    val optionsJustBounds = BitmapFactory.Options()
                    // With inJustDecodeBounds set, decodeStream allocates no pixels and only fills
                    // outWidth and outHeight, which BitmapFactory sets to -1 when the stream
                    // cannot be decoded.
                    optionsJustBounds.inJustDecodeBounds = true
                    BitmapFactory.decodeStream(stream, null, optionsJustBounds)

                    val (width, height) = ImageCompressor.scaledSize(optionsJustBounds.outWidth, optionsJustBounds.outHeight)
                    // A non-positive width, such as one from an undecodable stream, is reported as
                    // an error instead of as a size.
                    if (width > 0) {
                        emitter.onSuccess(IntPair(width, height))
                    } else {
                        emitter.onError(InvalidImageSizeException())
                    }
                } ?: run { emitter.onError(InvalidImageSizeException()) }
            }
            16 -> {
                val prizes = owner as List<InvoicePrizes>
                val repo = payload as InvoiceRepositoryImpl
                // Entries are removed from a copy, so the caller's list is never changed.
                val result = arrayListOf<InvoicePrizes>().apply { addAll(prizes) }
                // Each prize is keyed as invoiceNo_drawType, so invoice A1 with draw type 2 gives
                // A1_2. Each stored id that equals some prize key removes the entries
                // ExpectedKeyMatcher matches for that id.
                repo.getInvoiceNoForPrizeDialog().forEach { id ->
                    val prizesIds = prizes.map { "${it.invoiceNo}_${it.drawType}" }
                    prizesIds.forEach {
                        if (it == id) {
                            result.removeAll(ExpectedKeyMatcher(id))
                        }
                    }
                }
                // Keys of the prizes that are left are appended to a fresh read of the stored
                // list. The combined list is saved as JSON, and the single emits the remaining
                // prizes, which may be an empty list.
                val prizesIds = result.map { "${it.invoiceNo}_${it.drawType}" }
                val ids = repo.getInvoiceNoForPrizeDialog().apply {
                    addAll(prizesIds)
                }
                val json = ids.toJson2()
                repo.localData.sid9PrizeDialogRecord = json
                emitter.onSuccess(result)
            }
            else -> {
                val user = owner as User
                val repo = payload as UserRepositoryImpl
                val linkContent = LinkContent().apply {
                    // The identifier embeds the referral code; code X7 gives referral_code/X7.
                    canonicalIdentifier = "referral_code/${user.referralCode}"
                    title = user.nickname
                    description = repo.context.getString(R.string.String_EventInvitePreview)
                    imageUrl = user.avatarUrl
                    indexMode = LinkContent.IndexMode.PUBLIC
                    localIndexMode = LinkContent.IndexMode.PUBLIC
                }
                val linkOptions = LinkOptions().apply {
                    channel = "exampleapp-android"
                    feature = "referral_code"
                    // A new random UUID on every call puts a different identity value into each
                    // link request.
                    controlParams["identity"] = UUID.randomUUID().toString()
                }

                val preferences = LinkPreferences.getInstance(repo.context)

                // When the stored flag is true, the value generateShortLink returns goes straight
                // to onLinkCreated. Otherwise the request carries emitterCallback, and the result
                // reaches the emitter through it.
                val isTrackingEnable = preferences.getBoolean("bnc_tracking_state")

                // Generic types are erased at runtime, so this cast changes only the static type
                // of the same emitter.
                @Suppress("UNCHECKED_CAST")
                val emitterCallback = EmitterCallback(emitter as io.reactivex.rxjava3.core.SingleEmitter<String>)

                if (isTrackingEnable) {
                    val builder = linkContent.getLinkBuilder(repo.context, linkOptions)
                    var deepLink: String? = null
                    val client = builder.client
                    // Without a client, deepLink stays null and onLinkCreated receives null.
                    if (client != null) {
                        val params = builder.params ?: JSONObject()
                        // A failure to add the source parameter is only logged, and the request is
                        // still built with params as they are.
                        try {
                            params.put("source", "android")
                        } catch (e: JSONException) {
                            e.printStackTrace()
                        }
                        deepLink = client.generateShortLink(
                            CreateUrlRequest(
                                builder.context, builder.alias, builder.type, builder.tags, builder.channel,
                                builder.feature, builder.stage, builder.campaign, params, null, false
                            )
                        )
                    }
                    emitterCallback.onLinkCreated(deepLink)
                } else {
                    val builder = linkContent.getLinkBuilder(repo.context, linkOptions)
                    val client = builder.client
                    // On this path a missing client fails the single with an explicit error
                    // instead of going through the callback.
                    if (client != null) {
                        val params = builder.params ?: JSONObject()
                        try {
                            params.put("source", "android")
                        } catch (e: JSONException) {
                            e.printStackTrace()
                        }
                        client.generateShortLink(
                            CreateUrlRequest(
                                builder.context, builder.alias, builder.type, builder.tags, builder.channel,
                                builder.feature, builder.stage, builder.campaign, params, emitterCallback, true
                            )
                        )
                    } else {
                        emitter.onError(Exception("session has not been initialized Unable to initialize Branch. Check network connectivity or that your branch key is valid."))
                    }
                }
            }
        }
    }

}
