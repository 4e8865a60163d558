package analytics

import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase

/** The app's Firebase Analytics instance. */
fun firebaseAnalytics(): FirebaseAnalytics = Firebase.analytics
