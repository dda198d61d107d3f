/*
 * Callback that receives a SqlBinder on creation and reports an identity hash string.
 */
package db;

public interface DatabaseCallback {
    void onCreate(SqlBinder connection);

    String getIdentityHash();
}
