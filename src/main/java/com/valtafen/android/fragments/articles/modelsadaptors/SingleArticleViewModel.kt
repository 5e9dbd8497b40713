package com.valtafen.android.fragments.articles.modelsadaptors

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.squareup.moshi.JsonDataException
import com.valtafen.android.network.Article
import com.valtafen.android.network.WeatherApi
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * SingleArticleViewModel SUMMARY:
 *
 * This ViewModel handles the Data Results from the API Endpoint
 * for a single Article
 */
class SingleArticleViewModel: ViewModel() {

    // private MutableLiveData query JSON Article API response object
    private val _article = MutableLiveData<Article>()

    /**
     * Parent of the request coroutines; onCleared cancels it so pending calls stop with the
     * ViewModel.
     */
    private var networkJob = Job()

    /**
     * Main dispatcher so _article and _didError can be assigned with setValue.
     */
    private val networkJobCoroutineScope = CoroutineScope(networkJob + Dispatchers.Main)

    // public Getter to populate the article's views
    val article: LiveData<Article>
        get() = _article

    // private MutableLiveData set to true when the article request fails
    private val _didError = MutableLiveData<Boolean>()

    // public getter to access the error state
    val didError: LiveData<Boolean>
        get() = _didError

    // Clears the error state
    fun resetDidError() {
        _didError.value = false
    }

    // Retrieve the article with the given id
    fun getArticle(articleId: String) {
        // Launch the API call coroutine scope
        networkJobCoroutineScope.launch {
            try {
                // Retrieve the current results of the response
                val loadResponseResults = WeatherApi.retrofitService.getArticle(
                    articleId
                )
                // await throws if the request fails, landing in the general catch below.
                val articleResponse = loadResponseResults.await()
                // The response nests the article under trending. Each call replaces the previously
                // loaded article.
                _article.value = articleResponse.trending.article
            } catch (jsonDataException: JsonDataException) {
                // Report any parsing errors to Crashlytics
                FirebaseCrashlytics.getInstance().recordException(jsonDataException)
            } catch (exception: Exception) {
                // Report any general exceptions to Crashlytics
                FirebaseCrashlytics.getInstance().recordException(exception)
                // Parsing failures are only recorded. Only other exceptions set the error flag.
                _didError.value = true
            }
        }
    }

    override fun onCleared() {
        super.onCleared()
        // Cancel any coroutines started during the View Model's lifespan
        networkJob.cancel()
    }
}
