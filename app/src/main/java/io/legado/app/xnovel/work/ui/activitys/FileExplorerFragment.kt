package io.legado.app.xnovel.work.ui.activitys

import androidx.lifecycle.MutableLiveData
import androidx.viewbinding.ViewBinding
import io.legado.app.xnovel.core.CoreBaseFragment
import java.io.File

/**
 * A page of ImportLocalFileActivity that lists txt files and lets the user tick the ones to import.
 */
abstract class FileExplorerFragment<VB : ViewBinding> : CoreBaseFragment<VB>() {

    /**
     * Number of ticked files, watched by the activity's import button.
     */
    abstract val selectedLiveData: MutableLiveData<Int>

    /**
     * Ticked files keyed by path.
     */
    abstract fun getFiles(): Map<String, File>?

    abstract fun resetFileList()
}
