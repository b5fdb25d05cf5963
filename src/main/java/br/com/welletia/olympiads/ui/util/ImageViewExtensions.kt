package br.com.welletia.olympiads.ui.util

import android.widget.ImageView

import com.squareup.picasso.Picasso

/**
 * A placeholder or error of zero or less means that drawable is not set. A null url shows only
 * the placeholder.
 */
fun ImageView.loadImgFromUrl(
    imgUrl: String?,
    placeholder: Int = 0,
    error: Int = 0
) {
  with(
      Picasso.get()
          .load(imgUrl)
  ) {
    if (placeholder > 0) {
      placeholder(placeholder)
    }
    if (error > 0) {
      error(error)
    }
    // The request builder is returned so that into() loads into this view.
    this
  }
      .into(this)
}
