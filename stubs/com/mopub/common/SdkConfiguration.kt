// Stand-in for MoPub's SdkConfiguration: holds what initialization is given.
package com.mopub.common

import com.mopub.common.logging.MoPubLog

class SdkConfiguration(
    val adUnitId: String,
    val adapterConfigurationClasses: Set<String>,
    val mediationSettings: Array<MediationSettings>,
    val logLevel: MoPubLog.LogLevel,
    val mediatedNetworkConfigurations: Map<String, Map<String, String>>,
    val moPubRequestOptions: Map<String, Map<String, String>>,
    val legitimateInterestAllowed: Boolean,
    unused: Any?
)
