package com.valtafen.android.fragments.articles.modelsadaptors

import android.net.Uri
import android.widget.ImageView
import android.widget.TextView
import androidx.core.text.HtmlCompat
import androidx.databinding.BindingAdapter
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.valtafen.android.R
import com.valtafen.android.network.Article
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone

// Binding adapter for setting the article title
@BindingAdapter("singleArticleTitle")
fun TextView.setSingleArticleTitle(item: Article?) {
    // A null item leaves the current text as it is.
    item?.let {
        this.text = item.title
    }
}

// Binding adapter for setting the article's meteorologist line
@BindingAdapter("singleArticleBy")
fun TextView.setSingleArticleBy(item: Article?) {
    item?.let {
        this.text = "By: Meteorologist ${item.author}"
    }
}

// Binding adapter for setting the article's updated date, e.g. "Updated: Jan 1st 2020"
@BindingAdapter("singleArticleUpdated")
fun TextView.setSingleArticleUpdated(item: Article?) {
    item?.let {
        // The text must match this pattern, e.g. "2020-01-01 13:05:00", and is read in the
        // device's time zone.
        val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
        // Retrieve the current phone's time zone and set its format respectively
        dateFormat.timeZone = TimeZone.getDefault()
        val date = dateFormat.parse(item.updated)

        // Locale.US gives English month names ("Jan") and ASCII digits, which the suffix strings
        // below compare against.
        val formatSubDay = SimpleDateFormat("d", Locale.US)
        val formatSubMonth = SimpleDateFormat("MMM", Locale.US)
        val formatSubYear = SimpleDateFormat("yyyy", Locale.US)

        if (date != null) {

            // "d" has no leading zero, giving "1" rather than "01", so the exact matches below
            // work. 11, 12 and 13 fall through to "th".
            val day = formatSubDay.format(date)
            val month = formatSubMonth.format(date)
            val year = formatSubYear.format(date)

            // Append the ordinal suffix to the day: ["st", "nd", "rd", "th"]
            val dayWithSuffix = when (day) {
                "1", "21", "31" -> "${day}st"
                "2", "22" -> "${day}nd"
                "3", "23" -> "${day}rd"
                else -> "${day}th"
            }
            this.text = "Updated: $month $dayWithSuffix $year"

        } else {
            // Clears the text so no earlier date remains shown.
            this.text = ""
        }
    }
}

// Binding adapter for setting the article's HTML body
@BindingAdapter("singleArticleContent")
fun TextView.setSingleArticleContent(item: Article?) {
    item?.let {
        this.text = HtmlCompat.fromHtml(item.html, HtmlCompat.FROM_HTML_MODE_LEGACY)
    }
}

// Binding adapter for loading the article's header image via Glide
@BindingAdapter("singleArticleHeaderImage")
fun ImageView.bindArticleHeaderImage(item: Article?) {
    item?.let {
        val imageLink: Uri = Uri.parse(item.imageurl)
        // Force the https scheme
        val httpsLink: Uri = imageLink.buildUpon().scheme("https").build()
        // The placeholder shows until the image loads.
        Glide.with(this.context)
            .load(httpsLink)
            .apply(RequestOptions().placeholder(R.drawable.empty_article_image))
            .into(this)
    }
}

// Binding adapter for loading the meteorologist's image via Glide
@BindingAdapter("singleArticleMetImage")
fun ImageView.bindArticleMetImage(item: Article?) {
    item?.let {
        val imageLink: Uri = Uri.parse(item.authorImage)
        // Force the https scheme
        val httpsLink: Uri = imageLink.buildUpon().scheme("https").build()
        Glide.with(this.context)
            .load(httpsLink)
            .apply(RequestOptions().placeholder(R.drawable.square_100_day_3))
            .into(this)
    }
}
