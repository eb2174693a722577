/*
 * Declares Retrofit calls that upload file data to caller-supplied URLs with PUT and finish a
 * multipart upload with POST. Each upload passes a PublishSubject as a request tag, so code that
 * reads the request can report bytes sent.
 */
package id.co.velrotro.app.data.remote.api

import okhttp3.RequestBody
import okhttp3.ResponseBody

import dv.b_2
import dv.w_2

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Tag
import retrofit2.http.Url
import io.reactivex.subjects.PublishSubject

interface AmazonS3Api {

  /**
   * Sends the given ACL value and a Base64 MD5 of the body as headers.
   */
  @PUT
  fun uploadSingleFile(
    @Url url: String,
    @Header("x-amz-acl") acl: String,
    @Header("Content-MD5") md5AsBase64: String,
    @Body data: RequestBody,
    @Tag byteSentSubject: PublishSubject<Long>
  ): w_2<Response<ResponseBody>>

  @PUT
  fun uploadMultipartFile(
    @Url url: String,
    @Body data: RequestBody,
    @Header("Content-MD5") md5AsBase64: String,
    @Tag byteSentSubject: PublishSubject<Long>
  ): w_2<Response<ResponseBody>>

  /**
   * The content type is supplied by the caller as a header, not taken from the body.
   */
  @POST
  fun completeMultipart(
    @Url url: String,
    @Header("Content-Type") contentType: String,
    @Body data: RequestBody
  ): b_2
}
