// Stand-in for MoPub's DefaultAdapterClasses: no mediation adapters are bundled.
package com.mopub.common

object DefaultAdapterClasses {
    @JvmStatic
    fun getClassNamesSet(): Set<String> = emptySet()
}
