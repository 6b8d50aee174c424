package account.analytics

/**
 * Tracks the account header; no screen calls it yet.
 */
interface AccountHeaderAnalytics
