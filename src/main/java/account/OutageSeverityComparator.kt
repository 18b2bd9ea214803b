/*
 * Orders outage messages so that a case-insensitive "Critical" severity sorts after all others,
 * because compareValues ranks false before true.
 */
package account

import com.valdadex.valdadex.models.config.ValdadexOutageMessage

class OutageSeverityComparator() : Comparator<ValdadexOutageMessage> {
    override fun compare(o1: ValdadexOutageMessage, o2: ValdadexOutageMessage): Int =
        compareValues(o1.severity.equals("Critical",
                true), o2.severity.equals("Critical", true))
}
