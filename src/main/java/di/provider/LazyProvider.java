/*
 * Memoizing Provider that calls its delegate on the first get, keeps the result and drops the
 * delegate, then returns the kept value on every later call. The UNINITIALIZED sentinel lets a
 * null result be cached like any other. Unlike ScopedProvider, get takes no lock.
 */
package di.provider;

import javax.inject.Provider;

public final class LazyProvider<T> implements Provider<T> {
  public static final Object UNINITIALIZED = new Object();
  public volatile Provider<T> delegate;
  public volatile Object instance = UNINITIALIZED;

  public LazyProvider(Provider<T> delegate) {
    this.delegate = delegate;
  }

  /**
   * Returns providers that already memoize unchanged, so wrapping a LazyProvider or ScopedProvider
   * never stacks a second cache.
   */
  public static <P extends Provider<T>, T> Provider<T> wrapIfNeeded(P provider) {
    if (provider instanceof LazyProvider || provider instanceof ScopedProvider) {
      return provider;
    }
    return new LazyProvider<>(provider);
  }

  @SuppressWarnings("unchecked") // cast only happens when result comes from the delegate
  @Override
  public T get() {
    Object result = instance;
    if (result == UNINITIALIZED) {
      Provider<T> localDelegate = delegate;
      if (localDelegate == null) {
        result = instance;
      } else {
        // A null result is stored too, so later calls return null without calling the delegate
        // again; clearing delegate frees whatever it references.
        instance = result = localDelegate.get();
        delegate = null;
      }
    }
    return (T) result;
  }
}
