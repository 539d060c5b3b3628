package com.quarizo.complive.util

object TimeFormatter {
        /** Callers reach the formatter as TimeFormatter.instance. */
        val instance: TimeFormatter get() = this

        // Formats a second count as HH:mm:ss, prefixed with "- " when negative.
        fun formatTime(seconds: Int): String {
            // Works on the magnitude so that negative input still yields positive fields, e.g.
            // -3725 becomes "- 01:02:05".
            val absSeconds = Math.abs(seconds)
            // Hours are not capped at 24, so 90000 seconds formats as 25:00:00.
            val hours = absSeconds / 3600
            val minutes = absSeconds % 3600 / 60
            val remainingSeconds = absSeconds % 3600 % 60
            val formatted = String.format("%02d:%02d:%02d", hours, minutes, remainingSeconds)
            return if (seconds < 0) "- $formatted" else formatted
        }
    }
