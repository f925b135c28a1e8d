/*
 * Writes the base view state first and the index as one int after it; the Parcel constructor reads
 * them back in that same order, which must stay matched.
 */
package savedstate

import android.os.Parcel
import android.os.Parcelable
import android.view.View

/** Saved state of the guide view: the selected programme. */
class EPGViewerSavedState : View.BaseSavedState {
    var selectedIndex = -1

    constructor(superState: Parcelable) : super(superState)

    private constructor(source: Parcel) : super(source) {
        selectedIndex = source.readInt()
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        super.writeToParcel(out, flags)
        out.writeInt(selectedIndex)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<EPGViewerSavedState> {
            override fun createFromParcel(source: Parcel) = EPGViewerSavedState(source)
            override fun newArray(size: Int) = arrayOfNulls<EPGViewerSavedState>(size)
        }
    }
}
