/*
 * Request body for posting a book comment, in which Gson writes title and content under their own
 * names.
 */
package br.com.welletia.datagateway.rest.pojos.books

import com.google.gson.annotations.SerializedName

/**
 * The rating is sent under the evaluation key, and appId is sent under user_application_id.
 */
class PostBookCommentPojo(val title: String,
                          val content: String,
                          @field:SerializedName("book_id") val bookId: Int,
                          @field:SerializedName("evaluation") val rating: Int,
                          @field:SerializedName("user_application_id") val appId: Int)
