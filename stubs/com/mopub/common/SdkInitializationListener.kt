// Stand-in for MoPub's SdkInitializationListener.
package com.mopub.common

interface SdkInitializationListener {
    fun onInitializationFinished()
}
