/*
 * Orders documents alphabetically by name, ignoring case, so "a.pdf" and "A.pdf" compare equal.
 */
package ralretia.tech.pdf.ui.home

import ralretia.tech.pdf.models.ProPdfDocument

object SortByNameComparator : Comparator<ProPdfDocument> {
    override fun compare(o1: ProPdfDocument, o2: ProPdfDocument): Int {
        return o1.name.compareTo(o2.name, true)
    }
}
