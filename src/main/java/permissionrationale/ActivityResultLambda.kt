package permissionrationale

import androidx.activity.f0_2

/**
 * Captures nothing, so one shared instance serves every caller.
 */
object ActivityResultLambda : () -> Any? {
    override fun invoke(): Any? {
        return f0_2.p1(null)
    }
}
