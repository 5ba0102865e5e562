/*
 * Process-wide singleton holding mutable integer counters, each starting at zero.
 */
package com.ralretia.pdfediter.pdf

object TrackingValue {
   var numberLine = 0
   var numberCharacter = 0
    var number_copy = 0
}
