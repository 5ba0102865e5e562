/*
 * A ViewModel with no fields or methods of its own.
 */
package ralretia.tech.pdf.viewmodels

import androidx.lifecycle.ViewModel

class FileViewModel : ViewModel()
