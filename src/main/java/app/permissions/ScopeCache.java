package app.permissions;

import androidx.lifecycle.z_2;

import coroutines.ScopeFactory;

import dk.o1_2;
import dk.w_2;

import r.t_2;

import scopes.ScopeImpl;

import viewtree.LifecycleScopeCancel;

/**
 * Caches one coroutine scope per lifecycle owner.
 */
public final class ScopeCache {
   public static t_2 scopes;
   public static final ScopeCache INSTANCE = new ScopeCache();

   // Returns one scope per lifecycle owner; its job is cancelled through the owner's lifecycle.
   public final synchronized w_2 scopeFor(z_2 owner) {
      t_2 cache = ScopeCache.scopes;
      if (cache == null) {
         cache = new t_2(0);
         ScopeCache.scopes = cache;
      }

      // Owners with the same class name and hash code share one cached scope.
      String key = owner.getClass().getName() + "_" + owner.hashCode();
      w_2 scope = (w_2)cache.get(key);
      if (scope == null) {
         o1_2 job = ScopeFactory.createJob();
         ScopeImpl newScope = ScopeFactory.createScope(job);
         // Cancellation is registered once, when the scope is first created.
         owner.getLifecycle().a(new LifecycleScopeCancel(job, 1));
         cache.put(key, newScope);
         scope = newScope;
      }

      return scope;
   }
}
