// Stand-in for obsez android-file-chooser's ChooserDialog, written from this app's calls; not the
// library's code. An AlertDialog with a list of the files of a directory (external storage, or the
// app's files dir when that cannot be read); a folder opens in place, ".." goes up, a file is chosen.
package com.obsez.android.lib.filechooser

import android.app.Activity
import android.app.AlertDialog
import android.content.DialogInterface
import android.os.Environment
import android.widget.ArrayAdapter
import android.widget.ListView
import java.io.File

class ChooserDialog(private val activity: Activity) {

    fun interface Result {
        fun onChoosePath(path: String, pathFile: File)
    }

    private var dirOnly = false
    private var allowHidden = false
    private var suffixes: List<String> = emptyList()
    private var displayPath = false
    private var result: Result? = null
    private var onCancelListener: DialogInterface.OnCancelListener? = null

    private var currentDir: File = startDir()
    private var entries: List<File?> = emptyList()
    private var adapter: ArrayAdapter<String>? = null
    private var dialog: AlertDialog? = null

    fun withFilter(dirOnly: Boolean, allowHidden: Boolean, vararg suffixes: String): ChooserDialog {
        this.dirOnly = dirOnly
        this.allowHidden = allowHidden
        this.suffixes = suffixes.map { it.lowercase() }
        return this
    }

    fun displayPath(display: Boolean): ChooserDialog {
        displayPath = display
        return this
    }

    fun withChosenListener(listener: Result): ChooserDialog {
        result = listener
        return this
    }

    fun withOnCancelListener(listener: DialogInterface.OnCancelListener): ChooserDialog {
        onCancelListener = listener
        return this
    }

    fun build(): ChooserDialog {
        val listView = ListView(activity)
        adapter = ArrayAdapter(activity, android.R.layout.simple_list_item_1, ArrayList<String>())
        listView.adapter = adapter
        listView.setOnItemClickListener { _, _, position, _ -> onItemClick(position) }
        val builder = AlertDialog.Builder(activity).setView(listView)
        if (displayPath) builder.setTitle(currentDir.path)
        onCancelListener?.let { builder.setOnCancelListener(it) }
        dialog = builder.create()
        listDir(currentDir)
        return this
    }

    fun show(): ChooserDialog {
        if (dialog == null) build()
        dialog?.show()
        return this
    }

    private fun onItemClick(position: Int) {
        val file = entries[position]
        when {
            file == null -> currentDir.parentFile?.let { listDir(it) }
            // With dirOnly set, tapping a folder here picks it at once and ends the dialog, and
            // the stub adds no button for choosing the folder being shown; obsez's ChooserDialog
            // instead opens the folder and picks the current one through a dialog button.
            file.isDirectory && !dirOnly -> listDir(file)
            else -> {
                dialog?.dismiss()
                result?.onChoosePath(file.absolutePath, file)
            }
        }
    }

    private fun listDir(dir: File) {
        currentDir = dir
        val files = (dir.listFiles() ?: emptyArray())
            .filter { allowHidden || !it.isHidden }
            .filter { it.isDirectory || (!dirOnly && matchesSuffix(it)) }
            .sortedWith(compareBy<File>({ !it.isDirectory }, { it.name.lowercase() }))
        // A null entry stands for "..", the parent directory.
        entries = if (dir.parentFile != null) listOf<File?>(null) + files else files
        adapter?.apply {
            clear()
            addAll(entries.map { it?.let { f -> if (f.isDirectory) f.name + "/" else f.name } ?: ".." })
            notifyDataSetChanged()
        }
        if (displayPath) dialog?.setTitle(dir.path)
    }

    private fun matchesSuffix(file: File): Boolean =
        suffixes.isEmpty() || suffixes.any { file.name.lowercase().endsWith(".$it") }

    private fun startDir(): File {
        val external = Environment.getExternalStorageDirectory()
        return if (external != null && external.canRead()) external else activity.filesDir
    }
}
