package app.model

import android.os.Parcel

/** Reads a list written as its size followed by each item. */
internal inline fun <T> Parcel.readList(read: (Parcel) -> T): List<T> = List(readInt()) { read(this) }
