/*
 * Holds one article's metadata, preview text, HTML body and audio, with audio the only nullable
 * field.
 */
package com.valtafen.android.network

/**
 * Property names such as article_id and preview_text must match the JSON keys exactly, since no
 * field has a rename annotation.
 */
data class Article (
        val article_id : String,
        val title : String,
        val updated : String,
        val expires : String,
        val author : String,
        val authorImage : String,
        val category : String,
        val imageurl : String,
        val preview_text : String,
        val html : String,
        val audio : String?

)
