/*
 * Shows release notes and a version name from a ConfigVersionModel and offers to start the update
 * download. Callers must build it with newInstance, which puts the model in the arguments;
 * onCreate reads it back into model before onFragmentCreated uses it to fill the views. When the
 * model's update value is 1 the dialog cannot be cancelled and its close icon is hidden. Tapping
 * the upgrade text opens DownloadApkDialog with the same model and closes this dialog.
 */
package io.legado.app.xnovel.work.ui.dialogs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import io.legado.app.R
import io.legado.app.base.BaseDialogFragment
import io.legado.app.xnovel.work.api.resp.ConfigVersionModel
import io.legado.app.xnovel.work.ui.kts.setDialogFragmentTranslucent

class NewVersionDialogFragment : BaseDialogFragment() {

    /**
     * Set only in onCreate from the arguments; without them, the first read in onFragmentCreated
     * throws UninitializedPropertyAccessException.
     */
    lateinit var model: ConfigVersionModel

    companion object {

        @JvmStatic
        fun newInstance(model:ConfigVersionModel):NewVersionDialogFragment{
            val fragment = NewVersionDialogFragment()
            val bundle = Bundle()
            // Passing the model as a Serializable argument lets the fragment rebuild it after the
            // system recreates the fragment.
            bundle.putSerializable("model",model)
            fragment.arguments = bundle
            return fragment
        }
    }
    override fun setBackgroundColor(view: View) {
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            model = it.getSerializable("model") as ConfigVersionModel
        }
    }

    override fun onStart() {
        super.onStart()
        setDialogFragmentTranslucent(dialog)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.dialog_new_version, container);
    }

    override fun onFragmentCreated(view: View, savedInstanceState: Bundle?) {
        val closeIV = view.findViewById<View>(R.id.close_img)
        val levelUp = view.findViewById<View>(R.id.level_up_text)
        val contentTV = view.findViewById<TextView>(R.id.content)
        val versionNameTV = view.findViewById<TextView>(R.id.textView2)
        contentTV.text = model.describe
        versionNameTV.text = model.version_name
        // An update value of 1 blocks Back and outside taps. INVISIBLE hides the close icon but
        // keeps its layout space.
        if (model.update == 1) {
            this.isCancelable = false
            closeIV.visibility = View.INVISIBLE
        }
        // Opens the download dialog only while attached to an activity; dismiss runs in either
        // case.
        levelUp.setOnClickListener {
            val activity = activity
            if (activity != null) {
                val dialogFragment = DownloadApkDialog.newInstance(model)
                dialogFragment.show(activity.supportFragmentManager, "DownloadApkDialog")
            }
            dismiss()
        }
        closeIV.setOnClickListener { dismiss() }
    }
}
