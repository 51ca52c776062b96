/*
 * Runs universal search for a fragment. Text posted to mUniversalSearchContent starts a search
 * after a 500 ms pause, cancelling any search still waiting or running, and the merged map arrives
 * in resultData. When the spaces2 switch is on, server results are merged with spaces2 resources
 * whose names match. Those resources are grouped by type, and a group is kept as Pair(total, first
 * three) only if spaces2Types lists its type. fetchResults serves the paged "see all" lists,
 * taking rooms and desks from the local resource search and the other types from the server.
 */
package com.ixrodex.universal

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import com.ixrodex.AppConfig
import com.ixrodex.spaces2.sources.Spaces2Api
import com.ixrodex.spaces2.sources.entities.ResourceEntity
import com.ixrodex.spaces2.sources.entities.Spaces2TypesEntity
import com.ixrodex.universal.source.entities.UniversalSearchEntity
import com.ixrodex.universal.source.remote.UniversalSearchApi
import com.ixrodex.universal.source.remote.UniversalSearchType
import com.google.gson.Gson
import com.melvetix.common.base.BasicFragment
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import retrofit2.adapter.rxjava2.safeCall
import retrofit2.adapter.rxjava2.toApiEntity

/**
 * Searches as the text changes (debounced); results are keyed by [UniversalSearchType.path], spaces2
 * type keys hold Pair(total, resources).
 */
class UniversalSearchVM(private val fragment: BasicFragment) {

    val mUniversalSearchContent = MutableLiveData<String>()

    private val results = MutableLiveData<HashMap<String, *>>()
    val resultData: LiveData<HashMap<String, *>> get() = results

    var spaces2Types: List<Spaces2TypesEntity> = emptyList()
        private set

    private val api = UniversalSearchApi()
    private var searchJob: Job? = null

    init {
        // Observed with the fragment as owner, so it follows the fragment's lifecycle.
        mUniversalSearchContent.observe(fragment) { search(it) }
    }

    fun spaces2Types(onReady: () -> Unit) {
        fragment.lifecycleScope.launch {
            // Must finish before a search for spaces2 groups to appear, because search keeps only
            // the types listed here.
            if (AppConfig.isReplaceSpaces1toSpaces2) spaces2Types = Spaces2Api.getTypes().toApiEntity().orEmpty()
            onReady()
        }
    }

    fun clearResults() {
        searchJob?.cancel()
        // Cancels a pending search first, so it cannot overwrite the cleared map.
        results.value = hashMapOf<String, Any>()
    }

    private fun search(text: String?) {
        searchJob?.cancel()
        // Blank text cancels the pending search and returns without clearing the old results.
        if (text.isNullOrBlank()) return
        searchJob = fragment.lifecycleScope.launch {
            // Debounce: new text within 500 ms cancels this job while it is still in the delay.
            delay(500)
            val map = HashMap<String, Any>()
            // If the server call fails, safeCall gives null and the map keeps only the spaces2
            // groups.
            safeCall<HashMap<String, UniversalSearchEntity>?> { api.search(text).blockingGet().data }?.let { map.putAll(it) }
            if (AppConfig.isReplaceSpaces1toSpaces2) {
                searchResources(text).groupBy { it.type ?: "" }.forEach { (type, list) ->
                    if (spaces2Types.any { it.type == type }) map[type] = Pair(list.size, list.take(PREVIEW_SIZE))
                }
            }
            results.value = map
        }
    }

    private suspend fun searchResources(text: String): List<ResourceEntity> =
        safeCall<List<ResourceEntity>?> { Spaces2Api.getAllResources().filter { it.name?.contains(text, true) == true } }.orEmpty()

    /**
     * One page of one section for "see all"; rooms and desks come as spaces ResourceEntity.
     */
    fun fetchResults(page: Int, pageSize: Int, type: UniversalSearchType, text: String): Single<List<Any>> {
        val single: Single<List<Any>> = when (type) {
            UniversalSearchType.ROOMS, UniversalSearchType.DESKS -> Single.fromCallable {
                val gson = Gson()
                runBlocking { searchResources(text) }
                    .filter { UniversalSearchType.valueOfPath(it.type ?: "") == type }
                    .drop((page - 1) * pageSize).take(pageSize)
                    .map { gson.fromJson(gson.toJson(it), com.ixrodex.spaces.entities.ResourceEntity::class.java) }
            }
            else -> api.search(text, type.path, page, pageSize)
                .map { response -> response.data?.get(type.path)?.list.orEmpty() }
        }
        // Both branches do their work on the io scheduler and deliver on the main thread.
        return single.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
    }

    companion object {
        private const val PREVIEW_SIZE = 3
    }
}
