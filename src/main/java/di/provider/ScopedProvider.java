/*
 * Provider that calls its delegate at most once, under the instance lock, and returns that same
 * object on every later call. instance starts at the UNINITIALIZED sentinel, so a null result
 * still counts as computed. After the first call the delegate is dropped and reads go through the
 * volatile fast path without locking.
 */
package di.provider;

import javax.inject.Provider;

public final class ScopedProvider<T> implements Provider<T> {
  public static final Object UNINITIALIZED = new Object();
  public volatile Provider<T> delegate;
  public volatile Object instance = UNINITIALIZED;

  public ScopedProvider(Provider<T> delegate) {
    this.delegate = delegate;
  }

  @SuppressWarnings("unchecked") // cast only happens when result comes from the delegate
  @Override
  public T get() {
    Object result = instance;
    if (result == UNINITIALIZED) {
      // Double-checked locking: the re-read under the lock catches a value stored by another
      // thread after the unlocked check.
      synchronized (this) {
        result = instance;
        if (result == UNINITIALIZED) {
          // The lock is reentrant, so if the delegate calls back into get on this thread, the
          // inner call stores its own result first.
          result = delegate.get();
          // a recursive call may have stored an instance meanwhile
          assertSameInstance(instance, result);
          instance = result;
          delegate = null;
        }
      }
    }
    return (T) result;
  }

  /**
   * Passes newInstance through when nothing was stored yet or the same object was stored; a
   * different stored object throws IllegalStateException.
   */
  public static Object assertSameInstance(Object existingInstance, Object newInstance) {
    if (existingInstance != UNINITIALIZED && existingInstance != newInstance) {
      throw new IllegalStateException(
          "Scoped provider was invoked recursively returning "
              + "different results: "
              + existingInstance
              + " & "
              + newInstance
              + ". This is likely due to a "
              + "circular "
              + "dependency.");
    }
    return newInstance;
  }
}
