/*
 * Wraps a list of App entries; @Keep shields it from code shrinking.
 */
package com.lorvator.usecases.modules.moreapps.data

import androidx.annotation.Keep

@Keep
data class AppList(
    val apps: List<App>
)
