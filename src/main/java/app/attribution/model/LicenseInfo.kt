/*
 * Holds the license details of one attribution entry and lets it travel through a Parcel.
 * writeToParcel flattens the five fields to strings, and CREATOR rebuilds an instance by reading
 * them back in the same order.
 */
package app.attribution.model

import android.os.Parcel
import android.os.Parcelable
import com.tormebex.nsdk.attribution.model.LicenseType

data class LicenseInfo(val packageName: String,
                       val project: String,
                       val type: LicenseType,
                       val organization: String,
                       val year: String) : Parcelable {

    /**
     * Turning this into a string gives only the project name and drops the other four fields.
     */
    override fun toString(): String {
        return project
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.run {
            writeString(packageName)
            writeString(project)
            // The enum is stored by its constant name, and createFromParcel turns it back with
            // valueOf, which throws IllegalArgumentException if the name matches no LicenseType
            // constant.
            writeString(type.name)
            writeString(organization)
            writeString(year)
        }
    }

    class LicenseInfoCreator : Parcelable.Creator<LicenseInfo> {

        override fun newArray(size: Int): Array<LicenseInfo?> {
            return arrayOfNulls(size)
        }

        /**
         * The reads must keep the write order exactly. Each read is asserted non-null with !!, so
         * a missing string throws NullPointerException.
         */
        override fun createFromParcel(source: Parcel) = LicenseInfo(
                source.readString()!!,
                source.readString()!!,
                LicenseType.valueOf(source.readString()!!),
                source.readString()!!,
                source.readString()!!
        )
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a plain static field, which is where Android's Parcelable
         * machinery looks it up.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<LicenseInfo> = LicenseInfoCreator()
    }
}
