package com.syvinor.shake.privacy

// Stand-in for the bug-report SDK's network filter: gets each recorded request and returns it
// (changed or not) to keep it, or null to drop it.
fun interface NetworkRequestsFilter {
    fun filter(networkRequest: NetworkRequestEditor): NetworkRequestEditor?
}
