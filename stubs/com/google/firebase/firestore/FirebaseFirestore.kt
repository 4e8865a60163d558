// Stand-in for Cloud Firestore (com.google.firebase:firebase-firestore), which is not served here:
// an in-memory document store. A test or the start command writes a document with
// collection(..).document(..).set(data) (or delete()); snapshot listeners get the document when they
// register and after each change, on the main thread. Only the members the app calls.
package com.google.firebase.firestore

import android.os.Handler
import android.os.Looper
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

class FirebaseFirestore private constructor() {
    private val documents = HashMap<String, Map<String, Any?>>()
    private val listeners = HashMap<String, MutableList<EventListener<DocumentSnapshot>>>()

    fun collection(collectionPath: String): CollectionReference = CollectionReference(this, collectionPath)

    internal fun snapshot(path: String): DocumentSnapshot =
        DocumentSnapshot(path.substringAfterLast('/'), synchronized(this) { documents[path] })

    internal fun write(path: String, data: Map<String, Any?>?) {
        val targets = synchronized(this) {
            if (data == null) documents.remove(path) else documents[path] = HashMap(data)
            listeners[path].orEmpty().toList()
        }
        targets.forEach { deliver(path, it) }
    }

    internal fun listen(path: String, listener: EventListener<DocumentSnapshot>): ListenerRegistration {
        synchronized(this) { listeners.getOrPut(path) { ArrayList() }.add(listener) }
        deliver(path, listener)
        return ListenerRegistration { synchronized(this) { listeners[path]?.remove(listener) } }
    }

    private fun deliver(path: String, listener: EventListener<DocumentSnapshot>) {
        Handler(Looper.getMainLooper()).post {
            val active = synchronized(this) { listeners[path]?.contains(listener) == true }
            if (active) listener.onEvent(snapshot(path), null)
        }
    }

    companion object {
        private val shared by lazy { FirebaseFirestore() }

        @JvmStatic
        fun getInstance(): FirebaseFirestore = shared
    }
}

class CollectionReference internal constructor(private val firestore: FirebaseFirestore, val path: String) {
    init {
        require(path.isNotBlank() && path.split('/').size % 2 == 1) { "Invalid collection reference: $path" }
    }

    fun document(documentPath: String): DocumentReference = DocumentReference(firestore, "$path/$documentPath")
}

class DocumentReference internal constructor(private val firestore: FirebaseFirestore, val path: String) {
    init {
        require(path.split('/').let { parts -> parts.size % 2 == 0 && parts.none { it.isBlank() } }) { "Invalid document reference: $path" }
    }

    val id: String get() = path.substringAfterLast('/')

    /**
     * The task is already complete when it is returned, and the write and the listener posts
     * happen before that. Real Firestore completes this task only when the server acknowledges the
     * write.
     */
    fun set(data: Map<String, Any?>): Task<Void> = Tasks.forResult<Void>(null).also { firestore.write(path, data) }

    fun delete(): Task<Void> = Tasks.forResult<Void>(null).also { firestore.write(path, null) }

    fun addSnapshotListener(listener: EventListener<DocumentSnapshot>): ListenerRegistration = firestore.listen(path, listener)
}

class DocumentSnapshot internal constructor(val id: String, private val data: Map<String, Any?>?) {
    fun exists(): Boolean = data != null

    fun getData(): Map<String, Any?>? = data

    /**
     * Looks up the key exactly as given, and a value comes back as it was stored, so an Int stays
     * an Int. The real get reads a dot-separated field path and returns whole numbers as Long.
     */
    fun get(field: String): Any? = data?.get(field)

    override fun toString(): String = "DocumentSnapshot{id=$id, data=$data}"
}

fun interface EventListener<T> {
    fun onEvent(value: T?, error: FirebaseFirestoreException?)
}

fun interface ListenerRegistration {
    fun remove()
}

class FirebaseFirestoreException(message: String) : Exception(message)
