/*
 * Gson-parsed description of one promoted app; a null or empty countries list means no region
 * restriction.
 */
package com.tortabex.imagecompressor.utils.promotion

data class AppInfo(
        val name: String,
        val package_name: String,
        val icon: String,
        val text: String,
        val image: List<String>,
        val countries: List<String>?
)
