// Stand-in for MoPub's MediationSettings marker type.
package com.mopub.common

interface MediationSettings
