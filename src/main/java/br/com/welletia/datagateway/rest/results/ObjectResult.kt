/*
 * Holds one optional item and an error message under the key error_msg.
 */
package br.com.welletia.datagateway.rest.results

import com.google.gson.annotations.SerializedName

class ObjectResult<out T>(val data: T? = null,
                          @field:SerializedName("error_msg") val errorMsg: String? = "")
