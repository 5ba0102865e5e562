/*
 * A ViewModel with no state or methods of its own.
 */
package ralretia.tech.pdf.viewmodels

import androidx.lifecycle.ViewModel

class CommonViewModel : ViewModel()
