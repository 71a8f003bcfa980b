package com.ralveto.libmemory

import android.content.Context

/** When the privacy question was answered (0 while it has not been). */
class TimeStampPrefs(context: Context) {
    private val preferences = context.getSharedPreferences("TimeStamps", Context.MODE_PRIVATE)

    /**
     * 0 means unanswered, so an answer saved with time 0 would read as none.
     */
    fun answeredAt(): Long = preferences.getLong(ANSWERED_AT, 0L)

    fun saveAnswer(time: Long) = preferences.edit().putLong(ANSWERED_AT, time).apply()

    companion object {
        const val ANSWERED_AT = "privacy_answered_at"
    }
}
