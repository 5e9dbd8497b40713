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
 * ArticlesViewModel SUMMARY:
 *
 * This ViewModel is the Main Articles Fragments ViewModel and
 * handles the Data Results from the API Endpoint for Articles
 */
class ArticlesViewModel: ViewModel() {

    // private-MutableLiveData query JSON Article API response objects
    private val _articleResults = MutableLiveData<List<Article>>()

    /**
     * Parent of every request coroutine; cancelling it in onCleared stops all pending calls, and
     * once cancelled the scope runs no new coroutines.
     */
    private var networkJob = Job()

    /**
     * Main dispatcher so the LiveData assignments below can use setValue, which must be called on
     * the main thread.
     */
    private val networkJobCoroutineScope = CoroutineScope(networkJob + Dispatchers.Main)

    // public Getter to populate the article's viewHolders
    val articleResults: LiveData<List<Article>>
        get() = _articleResults

    // private MutableLiveData set to true when the article request fails
    private val _didError = MutableLiveData<Boolean>()

    // public getter to access the error state
    val didError: LiveData<Boolean>
        get() = _didError

    // Clears the error state
    fun resetDidError() {
        _didError.value = false
    }

    // Query the next 5 Article Items and append them to the ones already loaded
    fun getArticles() {
        // Defaults to 5 when no articles have been loaded yet
        var limitCount = "5"
        // Otherwise offset the request by the number of articles already loaded
        _articleResults.value?.apply { limitCount = "${size},5" }
        // then Launch the API call coroutine scope
        networkJobCoroutineScope.launch {
            try {
                // Retrieve the current results of the response
                val loadResponseResults = WeatherApi.retrofitService.getArticles(
                    "latestThenRandom",
                    limitCount
                )
                // await throws if the request fails, which sends control to the general catch
                // below.
                val articleResponse = loadResponseResults.await()
                // Declare an arrayList item variable matching the
                // Article data type held by the current model object
                val listItems = arrayListOf<Article>()
                // Keep the articles that are already loaded
                _articleResults.value?.apply { forEach { listItems.add(it) } }
                // Loop in the trend Article Items and populate them to the
                // listItems
                articleResponse.trending.forEach {
                    // New items go after the existing ones, so earlier pages keep their positions
                    // in the list.
                    listItems.add(it.value)
                }
                // Finally, post the combined article items
                _articleResults.value = listItems
            } catch (jsonDataException: JsonDataException) {
                // Report any parsing errors to Crashlytics
                FirebaseCrashlytics.getInstance().recordException(jsonDataException)
                // An unreadable reply is a failure too; the list stays unchanged.
                _didError.value = true
            } catch (exception: Exception) {
                // Report any general exceptions to Crashlytics
                FirebaseCrashlytics.getInstance().recordException(exception)
                _didError.value = true
            }
        }
    }

    /**
     * Called once when the owner is finished with this ViewModel.
     */
    override fun onCleared() {
        super.onCleared()
        // Cancel any coroutines started during the View Model's lifespan
        networkJob.cancel()
    }
}
