/*
 * A no-argument callback that does nothing when invoked.
 */
package permissionrationale

object EmptyAction : () -> Unit {
    override fun invoke() {

    }
}
