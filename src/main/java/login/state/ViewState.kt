package login.state

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

abstract class ViewState {

    /**
     * Parcelable comes from Error itself; the abstract ViewState base does not implement it.
     */
    @Parcelize
    data class Error(
        val errorCode: Int,
        val firstTime: Boolean,
    ) : ViewState(), Parcelable

}
