package id.co.velrotro.app.data.remote.api

import c30.d0_2
import c30.f0_2

import dv.b_2
import dv.w_2

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Tag
import retrofit2.http.Url

interface AmazonS3Api {

  /**
   * S3 rejects the upload when the body's MD5 does not match Content-MD5. The tag attaches the
   * progress subject to the request.
   */
  @PUT
  fun uploadSingleFile(
    @Url url: String,
    @Header("x-amz-acl") acl: String,
    @Header("Content-MD5") md5AsBase64: String,
    @Body data: d0_2,
    @Tag byteSentSubject: cw.b_2<Long>
  ): w_2<Response<f0_2>>

  @PUT
  fun uploadMultipartFile(
    @Url url: String,
    @Body data: d0_2,
    @Header("Content-MD5") md5AsBase64: String,
    @Tag byteSentSubject: cw.b_2<Long>
  ): w_2<Response<f0_2>>

  @POST
  fun completeMultipart(
    @Url url: String,
    @Header("Content-Type") contentType: String,
    @Body data: d0_2
  ): b_2
}
