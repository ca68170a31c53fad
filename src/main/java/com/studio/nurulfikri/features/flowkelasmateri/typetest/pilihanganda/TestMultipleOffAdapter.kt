/*
 * Lists the answer options of a multiple-choice question, each with its text (or rendered HTML)
 * and an optional image that opens full screen when tapped. Selection is stored in each
 * SoalItemDao's isSelected flag, so a recycled row rebinds to the right state. lastChecked and
 * lastCheckedPos remember which button to clear when another option is tapped. A listener set
 * through getChoice is told the tapped row's position.
 */
package com.studio.nurulfikri.features.flowkelasmateri.typetest.pilihanganda

import android.app.Dialog
import android.content.Context
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.ImageView
import android.widget.RadioButton
import androidx.recyclerview.widget.RecyclerView
import com.studio.nurulfikri.R
import com.studio.nurulfikri.data.model.SoalItemDao
import com.studio.nurulfikri.util.loadImageFromUrl
import kotlinx.android.synthetic.main.answer_list_test_pg.view.*

class TestMultipleOffAdapter(
  private val datalist: List<SoalItemDao>
) :
  RecyclerView.Adapter<TestMultipleOffAdapter.ViewHolder>() {

  // Null until a tap or a preselected row 0 sets it, so the first such tap has nothing to clear.
  private var lastChecked: RadioButton? = null
  private var lastCheckedPos: Int = 0

  private var getChoiceList: GetChoiceList? = null

  fun getChoice(getChoiceList: GetChoiceList) {
    this.getChoiceList = getChoiceList
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
    val inflatedView =
      LayoutInflater.from(parent.context).inflate(R.layout.answer_list_test_pg, parent, false)
    return ViewHolder(inflatedView)
  }

  override fun onBindViewHolder(holder: ViewHolder, position: Int) {
    val item = datalist[position]

    holder.bindItems(item, position)
  }

  override fun getItemCount(): Int = datalist.size

  inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    fun bindItems(item: SoalItemDao, position: Int) = itemView.apply {

      val text = item.text
      // Newlines are removed from the URL. A null image becomes empty, which hides the image view
      // below.
      val img = item.image?.replace("\n", "") ?: ""

      when {

        // Only an empty text falls back to rendering item.html.
        text == "" -> {
          tv_answer_multi.text = Html.fromHtml(item.html)
        }
        else -> {
          tv_answer_multi.text = text
        }

      }
      tv_answer_multi.visibility = View.VISIBLE

      when {
        img == "" -> {
          iv_answer_multi.visibility = View.GONE
        }
        else -> {
          iv_answer_multi.visibility = View.VISIBLE
          iv_answer_multi.loadImageFromUrl(img)
          // An image-only item hides its text view; every bind shows it first, so a recycled
          // holder does not keep it hidden.
          if (text == "") {
            tv_answer_multi.visibility = View.GONE
          }
        }
      }

      iv_answer_multi.setOnClickListener {
        showImage(img, context)
      }

      // Persist RadioBtn check at correct position
      rb_answer_multi.isChecked = datalist[position].isSelected

      // The tag carries the row position into the click listener, which reads it back as an Int.
      rb_answer_multi.tag = position

      // Initialize if first checked
      if (position == 0 && datalist[0].isSelected && rb_answer_multi.isChecked) {
        lastChecked = rb_answer_multi
        lastCheckedPos = 0
      }

      rb_answer_multi.setOnClickListener {
        val cb: RadioButton = it as RadioButton
        val pos = cb.tag as Int

        // Example: with row 0 selected, tapping row 2 unchecks row 0's button and sets
        // datalist[0].isSelected to false. Row 2 then becomes lastChecked with lastCheckedPos 2
        // and is marked selected.
        if (cb.isChecked) {
          if (lastChecked != null) {
            // Unchecks the previous button and its item, so it stays unchecked when rebound.
            lastChecked?.isChecked = false
            datalist[lastCheckedPos].isSelected = false
          }
          lastChecked = cb
          lastCheckedPos = pos
        } else
          lastChecked = null

        datalist[pos].isSelected = cb.isChecked

        // Reports the position captured at bind time, which matches the tag set during the same
        // bind.
        getChoiceList?.getChoice(position)

      }

    }
  }

  // Opens a cancellable dialog with no title, and loads the image after the dialog is shown. The
  // close icon dismisses it.
  fun showImage(url: String, context: Context) {
    val dialog = Dialog(context)
    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
    dialog.setContentView(R.layout.dialog_image_fullscreen)
    val imageView = dialog.findViewById<View>(R.id.iv_dialog_image_full) as ImageView
    val closeDialog = dialog.findViewById<View>(R.id.iv_close_dialog) as ImageView
    dialog.setCancelable(true)
    dialog.show()
    imageView.loadImageFromUrl(url)
    closeDialog.setOnClickListener {
      dialog.dismiss()
    }

  }

  interface GetChoiceList {
    fun getChoice(position: Int)
  }
}
