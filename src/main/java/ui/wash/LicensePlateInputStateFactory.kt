/*
 * Works as a function that creates a new LicensePlateInputState on each call, setting the stored
 * value directly without uppercasing or validating it.
 */
package ui.wash

class LicensePlateInputStateFactory(
    private val pattern: String,
    private val value: String
) : () -> LicensePlateInputState
{
    override fun invoke(): LicensePlateInputState {
        return LicensePlateInputState(Regex(pattern)).apply {
            this.value = this@LicensePlateInputStateFactory.value
        }
    }
}
