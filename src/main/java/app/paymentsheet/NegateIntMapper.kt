/*
 * Returns the negated Int, so 400 becomes -400; null throws.
 */
package app.paymentsheet

object NegateIntMapper : (Number?) -> Int {
    override fun invoke(it: Number?): Int {
        return -it!!.toInt()
    }
}
