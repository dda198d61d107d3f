package app.lambdas

import android.content.Context
import androidx.media3.datasource.DataSource
import androidx.media3.datasource.DefaultDataSource

/**
 * A factory over a context, picked by [kind]. Kind 23 (CaseDispatcher kind 9, the sequence
 * player's media sources): the data source factory, reading local files, content uris and
 * network uris through media3's DefaultDataSource.
 */
class ContextLambda(@JvmField val context: Context, @JvmField val kind: Int) : DataSource.Factory {
    override fun createDataSource(): DataSource = DefaultDataSource.Factory(context).createDataSource()
}
