/*
 * Shows a list of articles and reacts to swipes, scroll position and load errors.
 * ArticlesViewModel supplies articleResults, which the observer pushes into the adapter. It also
 * supplies didError, which sends the user to an error screen and is then reset. Scrolling until
 * the last row is fully visible asks the view model for articles again. A left swipe across the
 * list goes back through the host activity. The touch-down coordinates are kept in fields so the
 * matching up event can measure the gesture.
 */
package com.valtafen.android.fragments.articles

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.valtafen.android.MainActivity
import com.valtafen.android.R
import com.valtafen.android.databinding.FragmentArticlesBinding
import com.valtafen.android.fragments.articles.modelsadaptors.ArticleListAdaptor
import com.valtafen.android.fragments.articles.modelsadaptors.ArticleListListener
import com.valtafen.android.fragments.articles.modelsadaptors.ArticlesViewModel
import com.valtafen.android.network.Article
import com.valtafen.android.supportutils.LogSupporter
import com.valtafen.android.supportutils.SwipeSupportUtils

class ArticlesFragment : Fragment() {

    private lateinit var binding: FragmentArticlesBinding
    private lateinit var articlesViewModel: ArticlesViewModel

    /**
     * Written on ACTION_DOWN and read on ACTION_UP; both stay zero until the first touch.
     */
    private var touchDownX: Float = 0F
    private var touchDownY: Float = 0F

    @SuppressLint("ClickableViewAccessibility")
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(
            inflater, R.layout.fragment_articles, container, false
        )
        setTheme()

        // The owner here is this fragment rather than the activity, so each ArticlesFragment gets
        // its own ArticlesViewModel.
        articlesViewModel = ViewModelProvider(this).get(ArticlesViewModel::class.java)
        // Tapping a row passes the tapped item as the navigation argument to the single-article
        // screen.
        val listener = ArticleListListener {
            findNavController().navigate(ArticlesFragmentDirections.actionArticlesFragmentToSingleArticleFragment(
                it
            ))
        }
        val articleListAdaptor = ArticleListAdaptor(listener, requireContext())
        if (activity != null) {
            // With no activity attached, the adapter keeps its default theme value.
            articleListAdaptor.theme = (activity as MainActivity).currentTheme
        }
        binding.articlesRecyclerView.adapter = articleListAdaptor
        binding.articlesRecyclerView.addOnItemTouchListener(object: RecyclerView.OnItemTouchListener {
            override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
                when (e.action) {
                    MotionEvent.ACTION_UP -> {
                        // Compares the release point with the stored down point; SwipeSupportUtils
                        // decides what counts as a left swipe.
                        val didLeftSwipe = SwipeSupportUtils.isSwipeLeft(touchDownX, e.x, touchDownY, e.y)
                        if (didLeftSwipe) {
                            // NAVIGATE BACK on left swipe
                            try {
                                if (activity != null) {
                                    (activity as MainActivity).onBackPressed()
                                }
                            } catch (ex: Exception) {
                            }
                        }
                        // Returning true claims the release, so child rows do not also treat the
                        // swipe as a tap.
                        return didLeftSwipe
                    }
                    MotionEvent.ACTION_DOWN -> {
                        touchDownX = e.x
                        touchDownY = e.y
                        // Down is never intercepted, so rows still receive the start of normal
                        // taps.
                        return false
                    }
                    else -> return false
                }
            }

            // Reached only after onInterceptTouchEvent has returned true, and here it only logs.
            override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {
                LogSupporter.wLog("NAVIGATE BACK??")
            }

            override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {
                LogSupporter.wLog("onRequestDisallowInterceptTouchEvent")
            }
        })
        binding.articlesRecyclerView.addOnScrollListener(object: RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)

                if (recyclerView.adapter != null) {
                    // The cast throws if the recycler uses any other layout manager type.
                    val layoutManager = recyclerView.layoutManager as LinearLayoutManager

                    // Fires whenever the last row is fully visible. With 20 items, that means once
                    // position 19 is fully visible. Each later scroll callback in that state calls
                    // getArticles again. With an empty adapter, both sides can be -1, because
                    // NO_POSITION is -1.
                    if (layoutManager.findLastCompletelyVisibleItemPosition() == recyclerView.adapter!!.itemCount-1) {
                        articlesViewModel.getArticles()
                    }
                }
            }
        })

        // Each emission replaces the adapter's data wholesale; null emissions are skipped.
        articlesViewModel.articleResults.observe(viewLifecycleOwner, Observer<List<Article>> { articles ->
            articles?.let { articleListAdaptor.data = it }
        })

        // Requests the first load; results arrive through the articleResults observer registered
        // above.
        articlesViewModel.getArticles()

        articlesViewModel.didError.observe(viewLifecycleOwner, Observer { didError ->
            if (didError) {
                // Clearing the flag first means that re-observing after returning from the error
                // screen does not navigate there again.
                articlesViewModel.resetDidError()

                try {
                    // If navigate throws, the exception is reported to Crashlytics instead of
                    // crashing the screen.
                    findNavController().navigate(ArticlesFragmentDirections.actionArticlesFragmentToErrorFragment())
                } catch (e: Exception) {
                    FirebaseCrashlytics.getInstance().recordException(e)
                }
            }
        })

        return binding.root
    }

    /**
     * Only "light" and "dark" set a background; any other theme value keeps the layout's own
     * background.
     */
    fun setTheme() {
        if (activity != null) {
            when ((activity as MainActivity).currentTheme) {
                "light" -> {
                    binding.articlesLayout.setBackgroundResource(R.color.lightBackground)
                }
                "dark" -> {
                    binding.articlesLayout.setBackgroundResource(R.color.darkBackground)
                }
            }
        }
    }
}
