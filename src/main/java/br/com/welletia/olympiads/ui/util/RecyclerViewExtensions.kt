package br.com.welletia.olympiads.ui.util

import androidx.recyclerview.widget.RecyclerView

import br.com.welletia.olympiads.ui.base.adapter.ListableRvAdapter

/**
 * Null when there is no adapter or it is not a ListableRvAdapter.
 */
val RecyclerView.listableAdapter: ListableRvAdapter?
  get() {
    return this.adapter as? ListableRvAdapter
  }
