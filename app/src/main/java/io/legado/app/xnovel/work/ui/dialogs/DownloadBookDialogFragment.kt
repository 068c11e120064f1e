/*
 * Lets the user queue a book's chapters for download either from the current chapter onward or in
 * full, hands the chosen list to NovelDownloadManager.addTask, and closes. newInstance writes the
 * book, id, current chapter and chapter list into the arguments; onCreate reads them back into the
 * public fields, which the click handlers in onFragmentCreated use. Each of the three buttons
 * dismisses the dialog.
 */
package io.legado.app.xnovel.work.ui.dialogs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import io.legado.app.R
import io.legado.app.base.BaseDialogFragment
import io.legado.app.data.entities.Book
import io.legado.app.data.entities.BookChapter
import io.legado.app.xnovel.work.manager.NovelDownloadManager
import io.legado.app.xnovel.work.ui.kts.setDialogFragmentTranslucent

class DownloadBookDialogFragment : BaseDialogFragment() {

    lateinit var book: Book
    /**
     * Stays 0 if the argument is absent.
     */
    var bookId: Int = 0
    /**
     * Null means there is no reading position; the "from current" option then queues every
     * chapter.
     */
    var bookChapterCurrent: BookChapter? = null
    lateinit var bookChapterList: ArrayList<BookChapter>

    companion object {
        @JvmStatic
        fun newInstance(
            book: Book,
            bookId: Int,
            bookChapterCurrent: BookChapter?,
            bookChapterList: ArrayList<BookChapter>,
        ): DownloadBookDialogFragment {
            val fragment = DownloadBookDialogFragment()
            val bundle = Bundle()
            bundle.putParcelableArrayList("bookChapterList", bookChapterList)
            bundle.putParcelable("book", book)
            bundle.putParcelable("bookChapterCurrent", bookChapterCurrent)
            bundle.putInt("bookId", bookId)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.run {
            // The non-null assertions make a missing book or chapter list fail at creation, while
            // a missing current chapter is allowed.
            book = getParcelable("book")!!
            bookId = getInt("bookId")
            bookChapterCurrent = getParcelable("bookChapterCurrent")
            bookChapterList = getParcelableArrayList("bookChapterList")!!
        }
    }

    override fun onStart() {
        super.onStart()
        setDialogFragmentTranslucent(dialog)
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.download_book_dialog_layout, container)
    }

    override fun onFragmentCreated(view: View, savedInstanceState: Bundle?) {
        val textView40: View = view.findViewById(R.id.textView40)
        val textView37: View = view.findViewById(R.id.textView37)
        val textView38: View = view.findViewById(R.id.textView38)
        textView37.setOnClickListener {
            if (bookChapterCurrent==null) {
                NovelDownloadManager.addTask(book, bookId, bookChapterList)
            }else if(bookChapterList.size>0){
                // The chapter's index field is used as a list position, so it must lie within
                // 0..size and match the list order: with 100 chapters and index 30 the slice holds
                // positions 30..99, which is 70 chapters.
                val chapterList: MutableList<BookChapter> =
                bookChapterList.subList(bookChapterCurrent!!.index, bookChapterList.size)
                // subList is a view backed by bookChapterList; copying it gives addTask a separate
                // ArrayList.
                val newChapterList = arrayListOf<BookChapter>()
                chapterList.forEach() {
                    newChapterList.add(it)
                }
                NovelDownloadManager.addTask(book, bookId, newChapterList)
            }
            dismiss()
        }
        textView38.setOnClickListener {
            // Queues the whole list whatever the current chapter is.
            NovelDownloadManager.addTask(book, bookId, bookChapterList)
            dismiss()
        }
        textView40.setOnClickListener { dismiss() }
    }

    override fun setBackgroundColor(view: View) {}
}
