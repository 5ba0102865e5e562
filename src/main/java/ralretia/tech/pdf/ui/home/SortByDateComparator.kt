/*
 * Orders documents by createdDate from newest to oldest. Equal dates return 0, so stable sorts
 * keep their relative order.
 */
package ralretia.tech.pdf.ui.home

import ralretia.tech.pdf.models.ProPdfDocument

object SortByDateComparator : Comparator<ProPdfDocument> {
    override fun compare(o1: ProPdfDocument, o2: ProPdfDocument): Int {
        return (if (o1.createdDate > o2.createdDate) -1 else if (o1.createdDate < o2.createdDate) 1 else 0)
    }
}
