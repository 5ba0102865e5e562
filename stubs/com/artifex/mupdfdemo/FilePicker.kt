/*
 * Stand-ins for the small pieces of MuPDF's old viewer (com.artifex.mupdfdemo) that the older
 * viewer (ui/pdf/PdfFragment) names: the key-file picker and its activity (the stand-in viewer asks
 * for no file, so nothing starts them), and the outline and search-result holders it clears (the
 * stand-in keeps neither: the search hit it outlines is ReaderView.currentSearchRect).
 */
package com.artifex.mupdfdemo

import android.app.Activity

class FilePicker {
    interface FilePickerSupport {
        fun performPickFor(picker: FilePicker)
    }
}

class ChoosePDFActivity : Activity()

class OutlineActivityData {
    companion object {
        fun set(data: OutlineActivityData?) {}
    }
}

class SearchTaskResult {
    companion object {
        fun set(result: SearchTaskResult?) {}
    }
}
