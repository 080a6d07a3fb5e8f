package com.fenvevo.base.common.ui

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * A listener to display infinite lists. It loads more items when scrolling down.
 *
 * The best usage is within [RecyclerView.OnScrollListener].
 *
 * @param loadMoreThreshold Give in how many items before the end of the list actual loading starts.
 * @param load This is called when the conditions are met for loading more items.
 */
class LoadMoreListener(
    private val loadMoreThreshold: Int = LOAD_MORE_THRESHOLD,
    private val load: () -> Unit,
) : RecyclerView.OnScrollListener() {

    /**
     * Set when load fires and cleared only by itemsLoaded. While it is set, no further load is
     * triggered, so the caller must call itemsLoaded after each batch or loading stops.
     */
    private var isLoading: Boolean = false

    private fun getGridLayoutManager(recyclerView: RecyclerView): GridLayoutManager {
        return recyclerView.layoutManager as GridLayoutManager
    }

    private fun getLinearLayoutManager(recyclerView: RecyclerView): LinearLayoutManager {
        return recyclerView.layoutManager as LinearLayoutManager
    }

    /**
     * Grid variant ignores loadMoreThreshold and fires only once the last item is visible, e.g. at
     * position 39 of 40 items.
     */
    private fun shouldLoadMoreItems(lastVisibleItemPosition: Int, currentItemCount: Int) = when {
        isLoading -> false
        lastVisibleItemPosition >= currentItemCount - 1 -> true
        else -> false
    }

    /**
     * Fires within loadMoreThreshold items of the end: with 50 items, 10 visible and threshold 5,
     * it fires once the first visible position reaches 35.
     */
    private fun shouldLoadMoreItems(
        currentItemCount: Int,
        visibleItemCount: Int,
        firstVisibleItemPosition: Int,
    ): Boolean = when {
        isLoading -> false
        // A list that fits on screen never triggers loading by scrolling.
        currentItemCount <= visibleItemCount -> false
        currentItemCount - visibleItemCount <=
            firstVisibleItemPosition + loadMoreThreshold -> true
        else -> false
    }

    fun itemsLoaded() {
        isLoading = false
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)

        if (dy <= 0) {
            // Scrolling IN ANY DIRECTION (touch or keyboard OR screen reader). Only execute loading
            // for moving DOWN
            return
        }

        // GridLayoutManager extends LinearLayoutManager, so it must be matched first. Other layout
        // managers never load.
        val shouldLoadMore = when (recyclerView.layoutManager) {
            is GridLayoutManager -> shouldLoadMoreItems(
                getGridLayoutManager(recyclerView).findLastVisibleItemPosition(),
                getGridLayoutManager(recyclerView).itemCount
            )
            is LinearLayoutManager -> shouldLoadMoreItems(
                getLinearLayoutManager(recyclerView).itemCount,
                recyclerView.childCount,
                getLinearLayoutManager(recyclerView).findFirstVisibleItemPosition()
            )
            else -> false
        }
        if (shouldLoadMore) {
            isLoading = true
            load()
        }
    }

    companion object {
        private const val LOAD_MORE_THRESHOLD = 5
    }
}
