/*
 * Feeds a RecyclerView with article rows. Assigning data redraws the whole list. Each ViewHolder
 * is inflated from the article item binding and takes the adapter's current theme. Its bind method
 * recolours the title and preview text, then hands the article and click listener to the layout's
 * binding. The theme is read only when a holder is created, so changing it later leaves existing
 * holders with the old value.
 */
package com.valtafen.android.fragments.articles.modelsadaptors

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.valtafen.android.R
import com.valtafen.android.databinding.ArticleListItemBinding
import com.valtafen.android.network.Article

class ArticleListAdaptor(val clickListener: ArticleListListener, private val providedContext: Context) :
    RecyclerView.Adapter<ArticleListAdaptor.ViewHolder >() {


    /**
     * Only "dark" and "light" change colours in bind; any other string leaves the layout's own
     * colours.
     */
    var theme: String = "light"
    var data = listOf<Article>()
        set(value){
            field = value
            // Every assignment refreshes all rows, even if only one item changed, because no diff
            // is computed.
            notifyDataSetChanged()
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder.from(parent, theme, providedContext)
    }

    override fun getItemCount() = data.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(data[position], clickListener)
    }


    class ViewHolder private constructor(val binding: ArticleListItemBinding, theme: String, context: Context): RecyclerView.ViewHolder(binding.root) {
        /**
         * This is fixed for the life of the holder, so recycled holders keep the theme they were
         * created with.
         */
        private val curTheme = theme
        private val providedContext = context

        fun bind(
            item: Article,
            clickListener: ArticleListListener
        ) {

            when(curTheme){
                "dark"->{
                    binding.listArticleHeaderText.setTextColor(ContextCompat.getColor(providedContext, R.color.darkArticleListTitleText))
                    binding.listArticlePreviewText.setTextColor(ContextCompat.getColor(providedContext, R.color.darkArticleListSubTitleText))
                    binding.listArticleHeaderText.setBackgroundResource(R.color.darkModalBackground)
                    binding.listArticlePreviewText.setBackgroundResource(R.color.darkModalBackground)
                }
                "light"->{
                    binding.listArticleHeaderText.setTextColor(ContextCompat.getColor(providedContext, R.color.lightArticleListTitleText))
                    binding.listArticlePreviewText.setTextColor(ContextCompat.getColor(providedContext, R.color.lightArticleListSubTitleText))
                    binding.listArticleHeaderText.setBackgroundResource(R.color.lightModalBackground)
                    binding.listArticlePreviewText.setBackgroundResource(R.color.lightModalBackground)
                }
            }

            binding.article = item
            binding.clickListener = clickListener
            // Runs the pending binding expressions now, so a recycled row shows its new article
            // before it is drawn.
            binding.executePendingBindings()
        }

        companion object {
            fun from(parent: ViewGroup, theme: String, context: Context): ViewHolder {
                // Inflation uses the parent's context, while text colours are resolved from the
                // context passed in.
                val layoutInflater = LayoutInflater.from(parent.context)
                val binding = ArticleListItemBinding.inflate(layoutInflater, parent, false)
                return ViewHolder(binding, theme, context)
            }
        }

    }




}
