package listing

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** A collapsed ad row kept across recreation: its row index and the fun-fact text it showed. */
@Parcelize
data class ClosedAdEntry(val position: Int, val text: String?) : Parcelable
