/*
 * Loads a file bundled in the app's assets for a URI. The nested factory creates a fetcher only
 * for URIs that Validator.isAssetUri accepts. fetch opens the asset stream, wraps it in a buffered
 * source handle, and returns it with a MIME type guessed from the file name and a DISK data
 * source.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class AssetFetcher implements Fetcher {
   @NotNull
   public final Uri2 assetUri;
   @NotNull
   public final AppContext context;

   public AssetFetcher(@NotNull Uri2 assetUri, @NotNull AppContext context) {
      super();
      this.assetUri = assetUri;
      this.context = context;
   }

   @Nullable
   @Override
   public Object fetch(@NotNull Continuation<? super FetchResult> completion) {
      try {
         // Drops the first path segment and joins the rest with slashes, so a URI path a/b/c.png
         // opens the asset b/c.png.
         String fileName = Lists.joinToString(Lists.drop(UriUtils.pathSegments(this.assetUri), 1), "/", null, null, 0, null, null, 62, null);
         return new SourceResult(unnamed.Factory.createSimple(SourceBuffer.buffer(SourceBuffer.source(this.context.getContext().getAssets().open(fileName))), this.context.getToken(), new AssetPathSupplier(fileName)), MimeTypeResolver.Companion.getMimeTypeForUrl(fileName), DataSource.DISK);
      } catch (Throwable thrown) {
         // Any failure, including the IOException from opening a missing asset, is thrown on as it
         // is rather than wrapped.
         throw rethrow(thrown);
      }
   }

   // Rethrows checked exceptions without declaring them
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      throw (T) thrown;
   }

   public static final class Factory implements Fetcher.Factory<Uri2> {
      @Nullable
      @Override
      public Fetcher create(@NotNull Uri2 data, @NotNull AppContext context, @NotNull Options options) {
         return !Validator.isAssetUri(data) ? null : new AssetFetcher(data, context);
      }
   }
}
