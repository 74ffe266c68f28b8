/*
 * Suspending fetch contract; a Factory builds one fetcher from a source, options and loader.
 */
package unnamed;

public interface Fetcher2 {
   Object fetch(Continuation<? super FetchResult> continuation);

   public interface Factory {
      Fetcher2 create(SourceResult source, Options options, ImageLoader imageLoader);
   }
}
