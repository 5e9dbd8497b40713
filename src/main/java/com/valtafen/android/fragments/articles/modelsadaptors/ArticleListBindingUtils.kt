/*
 * Data-binding adapters that fill an article row's title, preview text and image from a nullable
 * Article; a null item leaves the view unchanged.
 */
package com.valtafen.android.fragments.articles.modelsadaptors

import android.widget.ImageView
import android.widget.TextView
import androidx.core.net.toUri
import androidx.databinding.BindingAdapter
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.valtafen.android.R
import com.valtafen.android.network.Article

@BindingAdapter("articleHeaderText")
fun TextView.setArticleHeader(item: Article?) {
    item?.let {
        text = item.title
    }
}

@BindingAdapter("articlePreviewText")
fun TextView.setArticlePreview(item: Article?) {
    item?.let {
        text = item.preview_text
    }
}

@BindingAdapter("imageUrl")
fun ImageView.bindArticleImage(item: Article?) {
    item?.let {
        // Forces the https scheme onto the stored image URL; Glide shows the empty-article
        // placeholder while the image loads.
        val articleImageUri = item.imageurl.toUri().buildUpon().scheme("https").build()
        Glide.with(this.context).load(articleImageUri).apply(RequestOptions().placeholder(R.drawable.empty_article_image)).into(this)
    }
}
