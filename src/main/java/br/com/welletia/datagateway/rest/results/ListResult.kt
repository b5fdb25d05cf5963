/*
 * Holds one page of items with its paging counts and an error message.
 */
package br.com.welletia.datagateway.rest.results

import com.google.gson.annotations.SerializedName

/**
 * The out on T lets a ListResult of a subtype be used as a ListResult of its supertype.
 */
class ListResult<out T>(val data: List<T> = listOf(),
                        @field:SerializedName("data_count") val dataCount: Int? = 0,
                        @field:SerializedName("per_page") val perPage: Int? = 0,
                        @field:SerializedName("page") val page: Int? = 0,
                        @field:SerializedName("error_msg") val errorMsg: String? = "")
