package refinements

import com.valdadex.valdadex.models.search.RefinementValue
import io.realm.kotlin.ext.isValid

/** True while the value is still a live (valid) realm object; color pills keep only these. */
fun RefinementValue.isBlack(): Boolean = isValid()
