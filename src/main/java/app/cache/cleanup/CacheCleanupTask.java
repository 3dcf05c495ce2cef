/*
 * Removes every registry entry listed under one cache id and deletes each entry's file from disk,
 * as a Runnable that can run on any thread.
 */
package app.cache.cleanup;

import java.io.File;
import java.util.List;

import app.cache.model.CacheEntry;
import app.cache.registry.CacheRegistry;

public class CacheCleanupTask implements Runnable {

  public final int cacheId;

  public CacheCleanupTask(int cacheId) {
    this.cacheId = cacheId;
  }

  @Override
  public void run() {
    List<CacheEntry> cacheList = CacheRegistry.holder.get().getEntries(cacheId);
    // A null list means the registry has nothing under this id, so the task does nothing.
    if (cacheList != null) {
      for (CacheEntry cache : cacheList) {
        String relativePath = CachePaths.getPath(cache.folder, cache.fileName);
        // The entry is dropped from the registry before the file check, so it is removed even when
        // its file is already gone.
        CacheRegistry.holder.get().remove(cache.id);
        File file = new File(relativePath);
        if (file.exists()) {
          file.delete(); // Delete the cached file.
        }
      }
    }
  }
}
