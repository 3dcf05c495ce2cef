package app.ui.adapter

import android.content.Context
import android.graphics.Typeface
import android.util.TypedValue
import android.view.Gravity
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.prefs.AppUtils
import biz.obretia.fenvelor.R
import biz.obretia.fenvelor.data.response.sync.MyctunesCategories
import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners

/**
 * Horizontal list of my categories on the My CTune choose screen: a "CAT_ADD" tile first, then the
 * categories with their preview image and name. The category named [selectedCategory] (my
 * current CTune) is shown bold and fully opaque, the others dimmed.
 */
class CategoryAdapter(
    private val context: Context,
    @JvmField var selectedCategory: String,
    @JvmField var categories: List<MyctunesCategories>,
    private val requestManager: RequestManager,
    @JvmField val onCategoryClick: (MyctunesCategories) -> Unit,
) : RecyclerView.Adapter<CategoryAdapter.CategoryViewHolder>() {

    class CategoryViewHolder(
        root: LinearLayout,
        val image: ImageView,
        val name: TextView,
    ) : RecyclerView.ViewHolder(root)

    override fun getItemCount(): Int = categories.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CategoryViewHolder {
        val density = parent.resources.displayMetrics.density
        val size = (96 * density).toInt()
        val root = LinearLayout(parent.context).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER_HORIZONTAL
            val margin = (6 * density).toInt()
            layoutParams = RecyclerView.LayoutParams(size + 2 * margin, ViewGroup.LayoutParams.WRAP_CONTENT)
                .apply { setMargins(margin, margin, margin, margin) }
        }
        val card = CardView(parent.context).apply {
            radius = 12 * density
            layoutParams = LinearLayout.LayoutParams(size, size)
        }
        val image = ImageView(parent.context).apply {
            scaleType = ImageView.ScaleType.CENTER_CROP
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        }
        card.addView(image)
        val name = TextView(parent.context).apply {
            gravity = Gravity.CENTER
            maxLines = 1
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 13f)
            setTextColor(ContextCompat.getColor(context, R.color.colorTextPrimary))
        }
        root.addView(card)
        root.addView(name)
        val holder = CategoryViewHolder(root, image, name)
        root.setOnClickListener {
            val position = holder.bindingAdapterPosition
            if (position != RecyclerView.NO_POSITION) onCategoryClick(categories[position])
        }
        return holder
    }

    override fun onBindViewHolder(holder: CategoryViewHolder, position: Int) {
        val category = categories[position]
        if (category.category_type == "CAT_ADD") {
            holder.name.text = context.getString(R.string.new_category)
            holder.name.typeface = Typeface.DEFAULT
            holder.itemView.alpha = 1f
            holder.image.scaleType = ImageView.ScaleType.CENTER_INSIDE
            requestManager.load(R.drawable.ic_placeholder).into(holder.image)
            return
        }
        val selected = AppUtils.isSameIgnoringCase(category.category_name, selectedCategory)
        holder.name.text = category.category_name
        holder.name.typeface = if (selected) Typeface.DEFAULT_BOLD else Typeface.DEFAULT
        holder.itemView.alpha = if (selected) 1f else 0.6f
        holder.image.scaleType = ImageView.ScaleType.CENTER_CROP
        requestManager.load(category.getPreviewImage())
            .transform(CenterCrop(), RoundedCorners(context.resources.getInteger(R.integer.corner_radius)))
            .into(holder.image)
    }
}
