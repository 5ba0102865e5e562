/*
 * Stand-in for the file picker library com.ess.filepicker, which is not served: the builder the
 * home screen calls, and a plain activity that lists the files of the asked types under external
 * storage. The chosen file comes back as an ArrayList<EssFile> extra "extra_result_selection".
 */
package com.ess.filepicker

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Environment
import android.widget.ArrayAdapter
import android.widget.ListView
import androidx.fragment.app.Fragment
import com.ess.filepicker.model.EssFile
import java.io.File

class FilePicker private constructor(private val fragment: Fragment) {
    private var types = arrayOf<String>()
    private var requestCode = 0

    /**
     * Both modes are ignored here: the stub always lists the matching files and returns exactly
     * one.
     */
    fun chooseForBrowser() = this

    fun isSingle() = this

    fun setFileTypes(vararg types: String) = apply { this.types = arrayOf(*types) }

    fun requestCode(requestCode: Int) = apply { this.requestCode = requestCode }

    fun start() {
        val intent = Intent(fragment.requireContext(), FilePickerActivity::class.java)
            .putExtra(FilePickerActivity.EXTRA_TYPES, types)
        fragment.startActivityForResult(intent, requestCode)
    }

    companion object {
        fun from(fragment: Fragment) = FilePicker(fragment)
    }
}

class FilePickerActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val types = intent.getStringArrayExtra(EXTRA_TYPES).orEmpty()
        val files = Environment.getExternalStorageDirectory().walkTopDown()
            .filter { f -> f.isFile && types.any { f.name.endsWith(".$it", true) } }
            .sortedBy { it.name.lowercase() }.toList()
        val list = ListView(this)
        list.adapter = ArrayAdapter(this, android.R.layout.simple_list_item_1, files.map(File::getName))
        list.setOnItemClickListener { _, _, position, _ ->
            setResult(RESULT_OK, Intent().putParcelableArrayListExtra(EXTRA_RESULT, arrayListOf(EssFile(files[position].absolutePath))))
            finish()
        }
        setContentView(list)
    }

    companion object {
        const val EXTRA_TYPES = "extra_types"
        const val EXTRA_RESULT = "extra_result_selection"
    }
}
