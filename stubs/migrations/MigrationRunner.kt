// Stand-in for AndroidX DataStore's migration run (DataMigrationInitializer.runMigrations), merged
// by R8 into app.result.CoroutineBlock's default kind. DataStore is not in the build: there is no
// stored data to migrate, so it does nothing.
package migrations

object MigrationRunner {
    @JvmStatic
    suspend fun run(migrations: List<*>, api: y3.q_2) {
    }
}
