/*
 * Passes a number through as Int; a null input throws.
 */
package app.paymentsheet

object IntValueMapper : (Number?) -> Int {
    override fun invoke(it: Number?): Int {
        return it!!.toInt()
    }
}
