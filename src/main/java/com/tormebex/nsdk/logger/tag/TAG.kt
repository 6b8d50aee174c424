package com.tormebex.nsdk.logger.tag

/**
 * A predefined log tag; the logger writes its name as the entry's tag.
 */
enum class TAG
