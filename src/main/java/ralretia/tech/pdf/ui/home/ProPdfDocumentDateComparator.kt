/*
 * Sorts documents newest first: the larger lastModifiedDate returns -1 and comes earlier. Equal
 * dates return 0, which keeps their order in stable sorts.
 */
package ralretia.tech.pdf.ui.home

import java.util.Comparator
import ralretia.tech.pdf.models.ProPdfDocument

object ProPdfDocumentDateComparator : Comparator<ProPdfDocument> {
    override fun compare(proPdfDocument1: ProPdfDocument, proPdfDocument2: ProPdfDocument): Int {
        return if (proPdfDocument1.lastModifiedDate > proPdfDocument2.lastModifiedDate) -1
        else if (proPdfDocument1.lastModifiedDate < proPdfDocument2.lastModifiedDate) 1
        else 0
    }
}
