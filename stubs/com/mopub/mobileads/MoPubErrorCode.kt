// Stand-in for MoPub's MoPubErrorCode.
package com.mopub.mobileads

enum class MoPubErrorCode { NO_FILL }
