/*
 * Flattens a DownloadState into one Parcelable record so it can go through an Android Parcel and
 * come back. fromState stores an integer id plus only the fields that state carries and leaves the
 * rest null. toState reverses this and requires those fields to be present. writeToParcel and
 * PersistentStateCreator must write and read fields in exactly the same order, with an int flag of
 * 1 or 0 before each nullable number.
 */
package download.state

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable

data class PersistentState(
    val stateId: Int,
    val downloadId: Long? = null,
    val downloadProgress: Float? = null,
    val downloadDoneBytes: Long? = null,
    val downloadTotalBytes: Long? = null,
    val downloadUri: Uri? = null,
    val downloadMimeType: String? = null,
    val errorId: Int? = null
) : Parcelable {

    companion object PersistentStateFactory {
        /**
         * These ids are the stored form of each state, so changing a value makes records written
         * earlier map to another state or fail in toState.
         */
        private const val STATE_ID_IDLE = 1
        private const val STATE_ID_PENDING = 2
        private const val STATE_ID_DOWNLOADING = 3
        private const val STATE_ID_DOWNLOADING_PROGRESS = 4
        private const val STATE_ID_DOWNLOADED = 5
        private const val STATE_ID_ERROR = 6
        /**
         * Int.MAX_VALUE keeps Unknown apart from the ids 1 to 6.
         */
        private const val STATE_ID_UNKNOWN = Int.MAX_VALUE

        @JvmField
        val CREATOR: Parcelable.Creator<PersistentState> = PersistentStateCreator()

        /**
         * with(state) lets each branch read the smart-cast state's own fields. For example, the
         * right-hand downloadId in the Downloading branch is state.downloadId.
         */
        fun fromState(state: DownloadState): PersistentState = with(state) {
            when (this) {
                is DownloadState.Idle -> PersistentState(STATE_ID_IDLE)
                is DownloadState.Pending -> PersistentState(STATE_ID_PENDING)
                is DownloadState.Downloading -> PersistentState(
                    stateId = STATE_ID_DOWNLOADING,
                    downloadId = downloadId
                )
                is DownloadState.DownloadProgress -> PersistentState(
                    stateId = STATE_ID_DOWNLOADING_PROGRESS,
                    downloadProgress = progress,
                    downloadDoneBytes = downloadedBytes,
                    downloadTotalBytes = totalBytes
                )
                is DownloadState.Downloaded -> PersistentState(
                    stateId = STATE_ID_DOWNLOADED,
                    downloadUri = uri,
                    downloadMimeType = mimeType
                )
                is DownloadState.Error -> PersistentState(
                    stateId = STATE_ID_ERROR,
                    errorId = errorId
                )
                is DownloadState.Unknown -> PersistentState(STATE_ID_UNKNOWN)
            }
        }
    }

    /**
     * requireNotNull throws IllegalArgumentException when a field the id needs is null, and error
     * throws IllegalStateException for any other id. For example, PersistentState(3) with no
     * downloadId fails here instead of yielding Downloading.
     */
    fun toState(): DownloadState = when (stateId) {
        STATE_ID_IDLE -> DownloadState.Idle
        STATE_ID_PENDING -> DownloadState.Pending
        STATE_ID_DOWNLOADING -> DownloadState.Downloading(requireNotNull(downloadId))
        STATE_ID_DOWNLOADING_PROGRESS -> DownloadState.DownloadProgress(
            progress = requireNotNull(downloadProgress),
            downloadedBytes = requireNotNull(downloadDoneBytes),
            totalBytes = requireNotNull(downloadTotalBytes)
        )
        STATE_ID_DOWNLOADED -> DownloadState.Downloaded(
            uri = requireNotNull(downloadUri),
            mimeType = requireNotNull(downloadMimeType)
        )
        STATE_ID_ERROR -> DownloadState.Error(requireNotNull(errorId))
        STATE_ID_UNKNOWN -> DownloadState.Unknown
        else -> error("Unknown state id: $stateId")
    }

    class PersistentStateCreator : Parcelable.Creator<PersistentState> {
        /**
         * Kotlin evaluates the named arguments top to bottom, so the reads match the write order.
         * Each flag int is read first, and a nonzero flag means the value follows it.
         */
        override fun createFromParcel(parcel: Parcel): PersistentState = with(parcel) {
            return PersistentState(
                stateId = readInt(),
                downloadId = if (readInt() != 0) readLong() else null,
                downloadProgress = if (readInt() != 0) readFloat() else null,
                downloadDoneBytes = if (readInt() != 0) readLong() else null,
                downloadTotalBytes = if (readInt() != 0) readLong() else null,
                downloadUri = readParcelable(PersistentState::class.java.classLoader),
                downloadMimeType = readString(),
                errorId = if (readInt() != 0) readInt() else null
            )
        }

        override fun newArray(size: Int): Array<PersistentState?> {
            return arrayOfNulls(size)
        }

    }

    /**
     * 0 means the contents hold no file descriptors.
     */
    override fun describeContents(): Int = 0

    /**
     * A Downloading state with id 42 writes these values in order: 3, 1, 42L, 0, 0, 0, a null Uri,
     * a null string, and 0.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        writeInt(stateId)

        if (downloadId != null) {
            writeInt(1)
            writeLong(downloadId)
        } else {
            writeInt(0)
        }

        if (downloadProgress != null) {
            writeInt(1)
            writeFloat(downloadProgress)
        } else {
            writeInt(0)
        }

        if (downloadDoneBytes != null) {
            writeInt(1)
            writeLong(downloadDoneBytes)
        } else {
            writeInt(0)
        }

        if (downloadTotalBytes != null) {
            writeInt(1)
            writeLong(downloadTotalBytes)
        } else {
            writeInt(0)
        }

        // flags are passed on to the Uri's own parcelling.
        writeParcelable(downloadUri, flags)
        writeString(downloadMimeType)

        if (errorId != null) {
            writeInt(1)
            writeInt(errorId)
        } else {
            writeInt(0)
        }
    }
}
