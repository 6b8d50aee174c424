package version

/**
 * The version code of the installed app.
 */
interface VersionCodeProvider {
    fun getVersionCode(): Long
}
