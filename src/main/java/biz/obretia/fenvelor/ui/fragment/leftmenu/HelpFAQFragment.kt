package biz.obretia.fenvelor.ui.fragment.leftmenu

import android.os.Bundle
import android.util.SparseBooleanArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.billing.FaqToggleClickListener
import app.ui.BaseSearchFragment
import biz.obretia.fenvelor.R
import dagger.hilt.android.AndroidEntryPoint
import net.cachapa.expandablelayout.ExpandableLayout

/**
 * Help screen (`navigation_help`, from the drawer and the tabs' overflow menus): the questions of
 * `faq_questions`, each opening its answer from `faq_answers` (FaqToggleClickListener).
 */
@AndroidEntryPoint
class HelpFAQFragment : BaseSearchFragment(R.layout.fragment_help_faq) {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar(view.requireViewById<Toolbar>(R.id.toolbar), R.string.help_faq) {
            findNavController().navigateUp()
        }
        val list = view.requireViewById<RecyclerView>(R.id.faqList)
        list.layoutManager = LinearLayoutManager(requireContext())
        list.adapter = FaqAdapter(resources.getStringArray(R.array.faq_questions), resources.getStringArray(R.array.faq_answers))
    }

    class FaqAdapter(private val questions: Array<String>, private val answers: Array<String>) :
        RecyclerView.Adapter<FaqAdapter.FaqViewHolder>() {

        /** Which rows are open, by position, so a recycled row shows its own state. */
        @JvmField val expandedStates = SparseBooleanArray()

        class FaqViewHolder(view: View) : RecyclerView.ViewHolder(view) {
            @JvmField val expandButton: View = view.requireViewById(R.id.expandButton)
            @JvmField val iconView: ImageView = view.requireViewById(R.id.icon)
            @JvmField val expandableLayout: ExpandableLayout = view.requireViewById(R.id.expandableLayout)
            @JvmField val question: TextView = view.requireViewById(R.id.question)
            @JvmField val answer: TextView = view.requireViewById(R.id.answer)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            FaqViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_faq, parent, false))

        override fun onBindViewHolder(holder: FaqViewHolder, position: Int) {
            val open = expandedStates.get(position)
            holder.question.text = questions[position]
            holder.answer.text = answers[position]
            holder.iconView.setImageResource(if (open) R.drawable.ic_arrow_drop_up_black_24dp else R.drawable.ic_arrow_drop_down_black_24dp)
            holder.expandButton.isSelected = open
            holder.expandableLayout.setExpanded(open, false)
            holder.expandButton.setOnClickListener(FaqToggleClickListener(holder, this, position))
        }

        override fun getItemCount() = questions.size
    }
}
