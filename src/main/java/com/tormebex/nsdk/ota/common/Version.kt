package com.tormebex.nsdk.ota.common

/**
 * The class represents the application version which consists of four numeric components: major,
 * minor, build and revision
 *
 * @property major This number represent the major version
 * @property minor This number represent the minor version
 * @property build This number represent the build version
 * @property revision This number represent the revision version
 */
data class Version
constructor(
    val major: Int = 1,
    val minor: Int = 0,
    val build: Int = 0,
    val revision: Int = 0
) {

    // Zero is allowed in every component; only negative values throw.
    init {
        if (major < 0) {
            throw IllegalArgumentException("Major must be equal or greater than zero")
        }

        if (minor < 0) {
            throw IllegalArgumentException("Minor must be equal or greater than zero")
        }

        if (build < 0) {
            throw IllegalArgumentException("Build must be equal or greater than zero")
        }

        if (revision < 0) {
            throw IllegalArgumentException("Revision must be equal or greater than zero")
        }
    }

    // Components are compared in order, and the first nonzero difference is returned. Since init
    // keeps every part at zero or more, the subtraction cannot overflow.
    operator fun compareTo(other: Version): Int {
        val major = this.major - other.major
        if (major != 0) return major
        val minor = this.minor - other.minor
        if (minor != 0) return minor
        val build = this.build - other.build
        if (build != 0) return build
        return this.revision - other.revision
    }

    override fun toString(): String = "$major.$minor.$build.$revision"

    companion object {
        val INVALID_VERSION: Version = Version(0, 0, 0, 0)
    }
}
