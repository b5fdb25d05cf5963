/*
 * Inflates a layout with this group as parent for layout params, attaching only when attachToRoot
 * is true.
 */
package br.com.welletia.olympiads.ui.util

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes

fun ViewGroup.inflate(
    @LayoutRes layoutResourceId: Int,
    attachToRoot: Boolean = false
): View = LayoutInflater.from(this.context).inflate(layoutResourceId, this, attachToRoot)
