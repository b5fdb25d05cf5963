/*
 * Creates a Retrofit service implementation for the reified interface type T.
 */
package br.com.welletia.data

import retrofit2.Retrofit

object RetrofitFactory {

  @JvmStatic
  inline fun <reified T : Any> create(retrofit: Retrofit): T = retrofit.create(T::class.java)

}
