package app.permissions;

import android.content.Context;
import android.content.SharedPreferences;

import core.AppContext;
import checks.Preconditions;

import java.io.Serializable;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Buffers preference writes between begin and commit, grouped by file name in insertion order.
 */
public abstract class SharedPrefsTransactions {
   public static final AtomicBoolean inTransaction = new AtomicBoolean(false);
   public static final LinkedHashMap pendingWrites = new LinkedHashMap();

   /**
    * Only one transaction may be open at a time.
    */
   public static void beginTransaction() {
      pendingWrites.clear();
      if (inTransaction.getAndSet(true)) {
         // IllegalAccessException is checked, so sneakyThrow raises it without a throws clause.
         throw sneakyThrow(new IllegalAccessException("Please end the last transaction first"));
      }
   }

   public static void commitTransaction() {
      // Commit without an open transaction does nothing; getAndSet also closes the transaction
      // before the writes run.
      if (inTransaction.getAndSet(false)) {
         for (Map.Entry fileEntry : (Set<Map.Entry>)pendingWrites.entrySet()) {
            String fileName = (String)fileEntry.getKey();
            Map values = (Map)fileEntry.getValue();
            // Each file gets its own editor.
            SharedPreferences.Editor editor = AppContext.get().getSharedPreferences(fileName, Context.MODE_PRIVATE).edit();

            for (Map.Entry valueEntry : (Set<Map.Entry>)values.entrySet()) {
               String key = (String)valueEntry.getKey();
               Object value = valueEntry.getValue();
               putValue(editor, key, value);
            }

            // apply writes to disk asynchronously, so a failure is not reported to the caller.
            editor.apply();
         }

         pendingWrites.clear();
      }

   }

   /**
    * The type of defaultValue selects the getter, so it must match the type stored under the key.
    */
   public static Object readValue(String fileName, String key, Serializable defaultValue) {
      SharedPreferences prefs = AppContext.get().getSharedPreferences(fileName, Context.MODE_PRIVATE);
      Object value;
      if (defaultValue instanceof Long) {
         value = prefs.getLong(key, (Long)defaultValue);
      } else if (defaultValue instanceof String) {
         value = prefs.getString(key, (String)defaultValue);
      } else if (defaultValue instanceof Integer) {
         value = prefs.getInt(key, (Integer)defaultValue);
      } else if (defaultValue instanceof Boolean) {
         value = prefs.getBoolean(key, (Boolean)defaultValue);
      } else if (defaultValue instanceof Float) {
         value = prefs.getFloat(key, (Float)defaultValue);
      } else {
         // A null default is not a Set either and lands here.
         if (!(defaultValue instanceof Set)) {
            Preconditions.fail("Unsupported type");
            return null;
         }

         value = prefs.getStringSet(key, (Set)defaultValue);
      }

      return value;
   }

   /**
    * Accepts Long, String, Integer, Boolean, Float or Set; anything else, including null, fails
    * and returns null.
    */
   public static SharedPreferences.Editor putValue(SharedPreferences.Editor editor, String key, Object value) {
      if (value instanceof Long) {
         return editor.putLong(key, (Long)value);
      } else if (value instanceof String) {
         return editor.putString(key, (String)value);
      } else if (value instanceof Integer) {
         return editor.putInt(key, (Integer)value);
      } else if (value instanceof Boolean) {
         return editor.putBoolean(key, (Boolean)value);
      } else if (value instanceof Float) {
         return editor.putFloat(key, (Float)value);
      } else if (value instanceof Set) {
         return editor.putStringSet(key, (Set)value);
      }

      Preconditions.fail("Unsupported type");
      return null;
   }

   public static void writeValue(String fileName, String key, Object value) {
      // Inside a transaction a later write to the same key replaces the earlier one, so only the
      // last value is committed.
      if (inTransaction.get()) {
         Map values = (Map)pendingWrites.get(fileName);
         if (values == null) {
            values = new LinkedHashMap();
            pendingWrites.put(fileName, values);
         }

         values.put(key, value);
      } else {
         // Outside a transaction each write is applied at once with its own editor.
         SharedPreferences.Editor editor = AppContext.get().getSharedPreferences(fileName, Context.MODE_PRIVATE).edit();
         putValue(editor, key, value).apply();
      }

   }

   // Throws a checked exception without declaring it.
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T)thrown;
   }
}
