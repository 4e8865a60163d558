package com.syvinor.shake.internal

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * List row that fills its views from the component set on it.
 */
abstract class BaseViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    abstract fun bind()
}
