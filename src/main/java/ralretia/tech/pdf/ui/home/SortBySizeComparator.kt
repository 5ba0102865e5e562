/*
 * Orders documents by size from largest to smallest, so 200 comes before 50. Equal sizes return 0.
 */
package ralretia.tech.pdf.ui.home

import ralretia.tech.pdf.models.ProPdfDocument

object SortBySizeComparator : Comparator<ProPdfDocument> {
    override fun compare(o1: ProPdfDocument, o2: ProPdfDocument): Int {
        return (if (o1.size > o2.size) -1 else if (o1.size < o2.size) 1 else 0)
    }
}
