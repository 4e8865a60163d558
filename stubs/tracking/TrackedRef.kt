package tracking

// Stand-in for the payment SDK's tracked reference (tracking.TrackedRef): an object kept by id
// across a parcel, so only the id is written.

import android.os.Parcel
import android.os.Parcelable

class TrackedRef<T : Any> private constructor(val ref_id: Int) : Parcelable {
    @Suppress("UNCHECKED_CAST")
    val ref: T? get() = refs[ref_id] as T?

    fun cleanUp() {
        refs.remove(ref_id)
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) = parcel.writeInt(ref_id)

    companion object {
        private val refs = mutableMapOf<Int, Any>()
        private var nextId = 1

        fun <T : Any> track(value: T): TrackedRef<T> = synchronized(refs) {
            val id = nextId++
            refs[id] = value
            TrackedRef(id)
        }

        @JvmField
        val CREATOR: Parcelable.Creator<TrackedRef<*>> = object : Parcelable.Creator<TrackedRef<*>> {
            override fun createFromParcel(source: Parcel): TrackedRef<*> = TrackedRef<Any>(source.readInt())
            override fun newArray(size: Int): Array<TrackedRef<*>?> = arrayOfNulls(size)
        }
    }
}
