/*
 * Declares an empty ViewModel that holds no state and defines no methods.
 */
package ralretia.tech.pdf.ui.pdfmainpreview

import androidx.lifecycle.ViewModel

class PdfMainPreviewViewModel : ViewModel()
