package app.ui.elements

/** Values read by position. */
interface IndexedSource {
    fun valueAt(index: Int): Any?
}
