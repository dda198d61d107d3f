package app.permissions;

import androidx.collection.ArrayMap;
import androidx.lifecycle.LifecycleOwner;

import kotlinx.coroutines.CompletableJob;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.SupervisorKt;

import viewtree.LifecycleScopeCancel;

/**
 * Caches one coroutine scope per lifecycle owner.
 */
public final class ScopeCache {
   public static ArrayMap scopes;
   public static final ScopeCache INSTANCE = new ScopeCache();

   // Returns one scope per lifecycle owner; its job is cancelled through the owner's lifecycle.
   public final synchronized CoroutineScope scopeFor(LifecycleOwner owner) {
      ArrayMap cache = ScopeCache.scopes;
      if (cache == null) {
         cache = new ArrayMap<>(0);
         ScopeCache.scopes = cache;
      }

      // Owners with the same class name and hash code share one cached scope.
      String key = owner.getClass().getName() + "_" + owner.hashCode();
      CoroutineScope scope = (CoroutineScope)cache.get(key);
      if (scope == null) {
         CompletableJob job = SupervisorKt.SupervisorJob(null);
         CoroutineScope newScope = CoroutineScopeKt.CoroutineScope(job.plus(Dispatchers.getMain().getImmediate()));
         // Cancellation is registered once, when the scope is first created.
         owner.getLifecycle().addObserver(new LifecycleScopeCancel(job, 1));
         cache.put(key, newScope);
         scope = newScope;
      }

      return scope;
   }
}
