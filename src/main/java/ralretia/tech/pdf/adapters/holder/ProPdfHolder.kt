package ralretia.tech.pdf.adapters.holder

import android.view.View
import ralretia.tech.pdf.adapters.ListPdfAdapter

/**
 * A row of the list view; it binds the same views as the grid cell.
 */
class ProPdfHolder(v: View, isRecently: Boolean, listener: ListPdfAdapter.ListPdfCallback) :
    ProPdf2GridHolder(v, isRecently, listener)
