package login.state

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

abstract class ViewState {

    /**
     * Parcelable comes from ErrorState itself; the abstract ViewState base does not implement it.
     */
    @Parcelize
    data class ErrorState(
        val errorCode: Int,
        val firstTime: Boolean,
    ) : ViewState(), Parcelable

}
