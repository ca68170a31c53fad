/*
 * Shows a list of structured lesson items in a RecyclerView, one shared row layout per item, and
 * reports answers to a registered listener. onCreateViewHolder inflates the same row for every
 * position, and bindItems picks one of three sections of that row from the item's tipe, hiding the
 * other two. Text items only load their html. Cmd and ask items load their content, then wire an
 * answer button that reveals a hidden output WebView. The first reveal after each bind calls
 * addCount on the listener set through addCountAnswerSt, so that listener must be registered
 * before the user answers for the count to move.
 */
package com.studio.nurulfikri.features.flowkelasmateri.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.studio.nurulfikri.R
import com.studio.nurulfikri.data.model.StructuredTextDao
import com.studio.nurulfikri.util.setupWebViewText

/**
 * Rows are bound straight from datalist by position; the adapter never modifies the list and
 * offers no way to replace it.
 */
class StructuredTextAdapter(private val datalist : List<StructuredTextDao>): RecyclerView.Adapter<StructuredTextAdapter.ViewHolder>() {
    /**
     * Null until addCountAnswerSt is called. Every count call goes through a safe call, so answers
     * given before registration are not counted.
     */
    private var mCountAnswerSt: CountAnswerSt? = null

    /**
     * Callback the host implements to learn that one more cmd or ask item was answered; it carries
     * no position and no answer text.
     */
    interface CountAnswerSt{
        fun addCount()
    }

    /**
     * Replaces any earlier listener, so only the last one registered receives addCount.
     */
    fun addCountAnswerSt(add : CountAnswerSt){
        mCountAnswerSt = add
    }

    inner class ViewHolder(itemView: View): RecyclerView.ViewHolder(itemView){
        /**
         * Returns the bound itemView. Each known tipe sets the visibility of all three sections,
         * because the holder may last have shown a different kind of item. Any other tipe matches
         * no branch, so the row keeps the sections and content of whatever item it showed before.
         */
        fun bindItems(item : StructuredTextDao): View = with(itemView){
            val viewFlowKelasCmd = itemView.findViewById<LinearLayout>(R.id.ll_st_cmd)
            val viewFlowKelasAsk = itemView.findViewById<LinearLayout>(R.id.ll_st_ask)
            val viewFlowKelasText = itemView.findViewById<LinearLayout>(R.id.ll_st_text)
            // The match is on exact, case-sensitive strings. For example, tipe "ask" shows
            // ll_st_ask and hides ll_st_cmd and ll_st_text.
            when(item.tipe){
                "text" -> {
                    //set section visibility
                    viewFlowKelasCmd.visibility = View.GONE
                    viewFlowKelasAsk.visibility = View.GONE
                    viewFlowKelasText.visibility = View.VISIBLE
                    // A null html is passed on as an empty string rather than skipped, so
                    // setupWebViewText runs on every text bind, even when there is no html.
                    val contentText: String= item.html ?: ""
                    contentText.setupWebViewText(itemView.findViewById<WebView>(R.id.wv_st_text))
                }
                "cmd" -> {
                    //set section visibility
                    viewFlowKelasCmd.visibility = View.VISIBLE
                    viewFlowKelasAsk.visibility = View.GONE
                    viewFlowKelasText.visibility = View.GONE
                    // A recycled view may show an earlier item's answered output, so it starts hidden
                    itemView.findViewById<WebView>(R.id.wv_output_cmd).visibility = View.GONE
                    //check html content exist or not
                    if(item.html != null && item.html != ""){
                        // Non-empty html shows and loads the extra content WebView, and the else
                        // branch below hides it. Apart from that, both branches bind the same
                        // fields and use the same answer handling.
                        itemView.findViewById<WebView>(R.id.wv_html_cmd).visibility = View.VISIBLE
                        val contentHtml: String = item.html ?: ""
                        contentHtml.setupWebViewText(itemView.findViewById<WebView>(R.id.wv_html_cmd))
                        //set data to view
                        itemView.findViewById<TextView>(R.id.tv_perintah_cmd).text = item.perintah
                        itemView.findViewById<TextView>(R.id.tv_char_input_cmd).text = item.karakter
                        // When output is null, wv_output_cmd is not reloaded. A recycled view
                        // keeps whatever output it last loaded, hidden until answered.
                        if(item.output != null) {
                            val contentOutput: String = item.output
                            contentOutput.setupWebViewText(itemView.findViewById<WebView>(R.id.wv_output_cmd))
                        }
                        //button action jawab
                        itemView.findViewById<Button>(R.id.btn_jawab_cmd).setOnClickListener(object : View.OnClickListener{
                            override fun onClick(view: View?) {
                                val jawaban = itemView.findViewById<EditText>(R.id.et_cmd_st)
                                if(!jawaban.text.isNullOrEmpty()){
                                    // The output WebView's visibility doubles as the "already
                                    // answered" flag, so repeated taps count only once per
                                    // revealed output. Bind sets it back to GONE, so a recycled
                                    // view shows the new item's output only once it is answered.
                                    if(itemView.findViewById<WebView>(R.id.wv_output_cmd).visibility != View.VISIBLE){
                                        itemView.findViewById<WebView>(R.id.wv_output_cmd).visibility = View.VISIBLE
                                        //update count
                                        mCountAnswerSt?.addCount()
                                    }
                                }
                            }
                        })
                    }else{
                        // Empty or null html hides the content WebView without loading anything
                        // into it.
                        itemView.findViewById<WebView>(R.id.wv_html_cmd).visibility = View.GONE
                        //set data to view
                        itemView.findViewById<TextView>(R.id.tv_perintah_cmd).text = item.perintah
                        itemView.findViewById<TextView>(R.id.tv_char_input_cmd).text = item.karakter
                        if(item.output != null) {
                            val contentOutput: String = item.output
                            contentOutput.setupWebViewText(itemView.findViewById<WebView>(R.id.wv_output_cmd))
                        }
                        //button action jawab
                        itemView.findViewById<Button>(R.id.btn_jawab_cmd).setOnClickListener(object : View.OnClickListener{
                            override fun onClick(view: View?) {
                                //jawaban
                                val jawaban = itemView.findViewById<EditText>(R.id.et_cmd_st)

                                if(!jawaban.text.isNullOrEmpty()){
                                    if(itemView.findViewById<WebView>(R.id.wv_output_cmd).visibility != View.VISIBLE){
                                        itemView.findViewById<WebView>(R.id.wv_output_cmd).visibility = View.VISIBLE
                                        //update count
                                        mCountAnswerSt?.addCount()
                                    }
                                }
                            }
                        })
                    }
                }
                "ask" -> {
                    //set section visibility
                    viewFlowKelasCmd.visibility = View.GONE
                    viewFlowKelasAsk.visibility = View.VISIBLE
                    viewFlowKelasText.visibility = View.GONE
                    // Reset to hidden on every bind, for the same reason as wv_output_cmd, because
                    // this visibility is the answered flag the ask button checks.
                    itemView.findViewById<WebView>(R.id.wv_output_ask).visibility = View.GONE
                    //check html content exist or not
                    if(item.html != null && item.html != ""){
                        itemView.findViewById<WebView>(R.id.wv_html_ask_st).visibility = View.VISIBLE
                        val contentHtml: String = item.html ?: ""
                        contentHtml.setupWebViewText(itemView.findViewById<WebView>(R.id.wv_html_ask_st))
                        //set data to view
                        val contentPertanyaan: String = item.pertanyaan ?: ""
                        // A null pertanyaan is passed on as an empty string, so the question
                        // WebView is set up on every ask bind.
                        contentPertanyaan.setupWebViewText(itemView.findViewById<WebView>(R.id.wv_question_ask_st))
                        // As with cmd, a null output leaves wv_output_ask with its last loaded
                        // content, which stays hidden until answered.
                        if(item.output != null) {
                            val contentOutput: String = item.output
                            contentOutput.setupWebViewText(itemView.findViewById<WebView>(R.id.wv_output_ask))
                        }
                        //button action jawab
                        itemView.findViewById<Button>(R.id.btn_jawab_ask).setOnClickListener(object : View.OnClickListener{
                            override fun onClick(view: View?) {
                                val jawaban = itemView.findViewById<EditText>(R.id.et_ask_st)
                                if(!jawaban.text.isNullOrEmpty()){
                                    // Example: the first tap with non-empty text reveals the
                                    // output and calls addCount once. A second tap finds the
                                    // output VISIBLE and does nothing until the row is bound
                                    // again.
                                    if(itemView.findViewById<WebView>(R.id.wv_output_ask).visibility != View.VISIBLE){
                                        itemView.findViewById<WebView>(R.id.wv_output_ask).visibility = View.VISIBLE
                                        //update count
                                        mCountAnswerSt?.addCount()
                                    }
                                }
                            }
                        })
                    }else{
                        // Without html, only the question and output are loaded; the answer
                        // handling is the same as in the branch above.
                        itemView.findViewById<WebView>(R.id.wv_html_ask_st).visibility = View.GONE
                        //set data to view
                        val contentPertanyaan: String = item.pertanyaan ?: ""
                        contentPertanyaan.setupWebViewText(itemView.findViewById<WebView>(R.id.wv_question_ask_st))
                        if(item.output != null) {
                            val contentOutput: String = item.output
                            contentOutput.setupWebViewText(itemView.findViewById<WebView>(R.id.wv_output_ask))
                        }
                        //button action jawab
                        itemView.findViewById<Button>(R.id.btn_jawab_ask).setOnClickListener(object : View.OnClickListener{
                            override fun onClick(view: View?) {
                                //jawaban
                                val jawaban = itemView.findViewById<EditText>(R.id.et_ask_st)
                                if(!jawaban.text.isNullOrEmpty()){
                                    if(itemView.findViewById<WebView>(R.id.wv_output_ask).visibility != View.VISIBLE){
                                        itemView.findViewById<WebView>(R.id.wv_output_ask).visibility = View.VISIBLE
                                        //update count
                                        mCountAnswerSt?.addCount()
                                    }
                                }
                            }
                        })
                    }
                }
            }
            // Yields the row from the with block, so the caller gets the view that was just bound.
            return@with itemView
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // The one row layout holds all three sections, so there is a single view type.
        // attachToRoot is false because RecyclerView attaches the row itself.
        val view : View = LayoutInflater.from(parent.context).inflate(R.layout.item_text_structured, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Indexes datalist directly with the position RecyclerView supplies, which stays below
        // getItemCount.
        holder.bindItems(datalist[position])
    }

    override fun getItemCount(): Int {
        // Size of the list given at construction; an empty list shows no rows.
        return  datalist.size
    }
}
