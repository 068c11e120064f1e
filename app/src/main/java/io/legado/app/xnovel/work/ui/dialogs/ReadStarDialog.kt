/*
 * Shows a book's cover and name above a rating bar; the score text follows the bar as it moves.
 * The OK button sends the bar's progress for the book, then closes the dialog. Tapping outside the
 * content also closes it without sending anything.
 */
package io.legado.app.xnovel.work.ui.dialogs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RatingBar
import androidx.lifecycle.LifecycleOwner
import io.legado.app.App
import io.legado.app.R
import io.legado.app.base.BaseDialogFragment
import io.legado.app.databinding.DialogReadStarNovelBinding
import io.legado.app.ui.book.read.ReadBookActivity
import io.legado.app.utils.viewbindingdelegate.viewBinding
import io.legado.app.xnovel.core.loader.glide.GlideImageLoader
import io.legado.app.xnovel.work.api.OkApi
import io.legado.app.xnovel.work.bean.ConvertBook
import io.legado.app.xnovel.work.ui.kts.setDialogFragmentTranslucent

class ReadStarDialog() : BaseDialogFragment() {

    // The book travels in the arguments, so the copy that the fragment manager re-creates through
    // the no-arg constructor still has it.
    constructor(book: ConvertBook) : this() {
        arguments = Bundle().apply { putSerializable("book", book) }
    }

    /**
     * Read again from the arguments on every access.
     */
    val book get() = requireArguments().getSerializable("book") as ConvertBook


    private val binding by viewBinding(DialogReadStarNovelBinding::bind)

    /**
     * Null when the dialog is hosted by any activity other than ReadBookActivity.
     */
    val callBack: ReadBookActivity?
        get() = activity as? ReadBookActivity

    override fun onStart() {
        super.onStart()
        setDialogFragmentTranslucent(dialog)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.dialog_read_star_novel, container)
    }

    override fun setBackgroundColor(view: View) {

    }

    override fun onFragmentCreated(view: View, savedInstanceState: Bundle?) {

        initView()

    }


    private fun initView() {

        binding.apply {

            root.setOnClickListener {
                dismiss()
            }

            // The third argument is true only for comic books.
            GlideImageLoader.load(book.icon, image,book.bookType== App.AppBookType.COMIC_BOOK)


            title.text = book.name

            // Fixed starting text; it changes only when the bar reports a change.
            score.text = "您的评分: 6分"

            rating.setOnRatingBarChangeListener(object : RatingBar.OnRatingBarChangeListener {
                override fun onRatingChanged(ratingBar: RatingBar?, num: Float, p2: Boolean) {
                    // Fractional ratings are cut down, e.g. 3.5 shows as 3.
                    score.text = "您的评分: ${num.toInt()}分"
                }

            })

            ok.setOnClickListener {
                // Type 1 for novels; every other book type is sent as 2.
                val type = if (book.bookType == App.AppBookType.NOVEL_BOOK) 1 else 2
                OkApi.bookAttrStar(book.id, rating.progress, type, owner as LifecycleOwner)
                dismiss()
            }
        }


    }

}
