/*
 * Carries a phone number and a lambda that supplies an Activity when it is called.
 */
package app.phoneauth

import android.app.Activity

data class PhoneAuthInit(
    val phoneNumber: String,
    val activityProvider: () -> Activity
)
