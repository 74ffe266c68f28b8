/*
 * Combines a primary and a secondary image cache behind one lock so each operation sees both
 * levels together. Reads check the primary first and fall back to the secondary, writes go only to
 * the primary, and the size, limit, count and trim methods act on the primary alone. Removal and
 * clear touch both levels.
 */
package unnamed;

public final class TwoLevelImageCache implements ImageCache {
  public final PrimaryImageCache primary;

  public final SecondaryImageCache secondary;

  /**
   * Guards both caches; get calls removeEntry while holding it, which works because Java monitors
   * are reentrant.
   */
  public final Object lock;

  /**
   * Constructs a new {@link TwoLevelImageCache}.
   *
   * @param primary the primary cache.
   *                <strong>{@code trimmed}</strong> method is called only on it.
   * @param secondary the secondary cache.
   */
  public TwoLevelImageCache(PrimaryImageCache primary, SecondaryImageCache secondary) {
    this.primary = primary;
    this.secondary = secondary;
    this.lock = new Object();
  }

  @Override
  public long size() {
    synchronized(lock) {
      return primary.size();
    }
  }

  @Override
  public Entry get(ImageCache.Key key) {
    Entry entry;
    synchronized(lock) {
      entry = primary.get(key);
      if (entry == null) {
        entry = secondary.get(key);
      }

      // An entry whose filter no longer exists is removed from both levels under the same lock,
      // e.g. a primary miss followed by such a secondary hit leaves neither level holding the key.
      if (entry != null && !entry.filter().exists()) {
        removeEntry(key);
      }
    }

    return entry;
  }

  @Override
  public void trim(long size) {
    synchronized(lock) {
      primary.trim(size);
    }
  }

  @Override
  public void clear() {
    synchronized(lock) {
      primary.clear();
      secondary.clear();
    }
  }

  public boolean removeEntry(ImageCache.Key key) {
    boolean removed;
    synchronized(lock) {
      // Both removals run before the results are combined, so a hit in the primary does not skip
      // the secondary as a short-circuit || would.
      boolean value1 = primary.remove(key);
      boolean value2 = secondary.remove(key);
      removed = value1 || value2;
    }

    return removed;
  }

  @Override
  public long maxSize() {
    synchronized(lock) {
      return primary.maxSize();
    }
  }

  @Override
  public void setMaxSize(long value) {
    synchronized(lock) {
      primary.setMaxSize(value);
    }
  }

  @Override
  public long entryCount() {
    synchronized(lock) {
      return primary.entryCount();
    }
  }

  @Override
  public void put(ImageCache.Key key, ImageCache.Entry entry) {
    synchronized(lock) {
      long entrySize = entry.filter().size();
      // A negative size is rejected before anything is stored, leaving the primary untouched.
      if (entrySize < 0L) {
        throw new IllegalStateException(("Image size must be non-negative: " + entrySize).toString());
      }

      primary.put(key, entry.filter(), entry.extras(), entrySize);
    }
  }
}
