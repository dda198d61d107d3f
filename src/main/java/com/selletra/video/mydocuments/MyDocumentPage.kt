/*
 * A vertical list page that loads files from several directories in the background, maps them to
 * MediaEntity, and lets the toolbar search filter them by name. Loading skips folders that are
 * missing or not directories, hidden names, and empty files. Each folder's files are sorted newest
 * first and folders are appended in the given order, so the ordering is per folder rather than
 * global. Selecting an item opens the result screen, and a RESULT_OK from that screen reloads the
 * whole list.
 */
package com.selletra.video.mydocuments

import android.annotation.SuppressLint
import android.app.Activity
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.selletra.audioeditor.widget.SafeLinearLayoutManager
import com.selletra.audioeditor.widget.SpacingDecoration
import com.selletra.video.ads.AdManager
import com.selletra.video.editor.R
import com.selletra.video.picker.MediaEntity
import com.selletra.video.picker.toMediaEntity
import com.selletra.video.result.MediaResultActivity
import com.selletra.video.util.bindAdapter
import com.selletra.video.util.bindSearchText
import com.selletra.video.widget.BackToolbar
import java.io.File
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.delay
import library.common.ext.dpToPx
import library.common.ext.launchTask
import library.common.ext.lazyFast
import library.common.ext.resString
import library.common.ext.runAsync

@SuppressLint("ViewConstructor")
class MyDocumentPage(
    private val host: MyDocumentsActivity, private val dirs: Array<File>,
) : RecyclerView(host), d.d.a.c.a.b_2.g_2, d.d.a.c.a.b_2.h_2 {
    /**
     * Built on first access, which happens when init assigns it as the adapter.
     */
    private val dataAdapter: DocumentAdapter by lazyFast {
        DocumentAdapter().also {
            it.bindAdapter(host)
            it.c0(this)
            it.e0(this)
        }
    }

    val viewCache = mutableMapOf<Int, View>()

    init {
        setHasFixedSize(true)
        (itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = false
        addItemDecoration(SpacingDecoration(0, dpToPx(4), bottom = 0))
        layoutManager = SafeLinearLayoutManager(host, RecyclerView.VERTICAL, false)
        adapter = dataAdapter
        showData()
    }

    /**
     * Forwards to m and reports the event as handled by returning true.
     */
    override fun e(adapter: d.d.a.c.a.b_2<*, *>, view: View, position: Int): Boolean {
        m(adapter, view, position)
        return true
    }

    override fun m(adapter: d.d.a.c.a.b_2<*, *>, view: View, position: Int) {
        // A null entity at this position ends the handler without opening anything.
        val entity = dataAdapter.B(position) ?: return
        host.apply {
            // When the flag is set, a task labelled with the load_ads text waits 1600 ms, opens
            // the result screen, and then calls AdManager.resetAutoIntercept.
            if (AdManager.autoIntercept) {
                launchTask(false, 0L, resString(R.string.load_ads)) {
                    delay(1600)
                    openMediaResult(entity)
                    AdManager.resetAutoIntercept()
                }
            } else {
                openMediaResult(entity)
            }
        }
    }

    private fun bindList(list: List<MediaEntity>) {
        val toolbar = host.findViewById<BackToolbar>(com.selletra.video.R.id.toolbar)
        // Each query filters the full list captured here, not the previous result, and ignores
        // case. An empty query matches every name, because contains("") is true.
        toolbar.bindSearchText { newText ->
            dataAdapter.Z(list.filter { it.name.contains(newText, true) })
        }
        dataAdapter.Z(list)
    }


    // Newest files first
    private class DateComparator : Comparator<File> {
        /**
         * Arguments are swapped, so for times 100 and 200 the call yields compareValues(200, 100)
         * > 0 and the newer file sorts first.
         */
        override fun compare(o1: File, o2: File): Int =
            compareValues(o2.lastModified(), o1.lastModified())
    }

    private fun showData() {
        // Each call starts a fresh load, and the rebind also replaces the search callback with one
        // bound to the new list.
        host.launchTask(true) {
            dataLoaderAsync().await().apply {
                bindList(this)
            }
        }
    }

    private fun dataLoaderAsync(): Deferred<ArrayList<MediaEntity>> = host.runAsync {
        val list = arrayListOf<MediaEntity>()
        dirs.filter { it.exists() && it.isDirectory }.forEach {
            // listFiles returns null on an I/O error, which the elvis turns into an empty
            // contribution for that folder.
            list.addAll(it.listFiles(::isVisibleName)?.filter { f -> f.exists() && f.length() > 0 }
                ?.sortedWith(DateComparator())?.map { f -> toMediaEntity(f, false) } ?: emptyList())
        }
        list
    }

    private fun openMediaResult(entity: MediaEntity) {
        MediaResultActivity.start(host, entity, true) { resCode: Int ->
            if (resCode == Activity.RESULT_OK) {
                showData()
            }
        }
    }
}

// Skips hidden files
private fun isVisibleName(dir: File?, name: String?): Boolean {
    // Used as a FilenameFilter, so a name such as ".nomedia" is rejected along with a null name.
    return name != null && !name.startsWith(".")
}
