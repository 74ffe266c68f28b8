/*
 * Builds a crossfade from the target's current drawable to the result's drawable and hands it to
 * the target's success or error callback. The nested Factory picks per result: only
 * DataSourceProvider results not served from the memory cache get a CrossfadeTransition, and all
 * others go to the NONE factory. Both constructors reject durations of zero or less.
 */
package unnamed;

import android.graphics.drawable.Drawable;

import kotlin.NoWhenBranchMatchedException;

public final class CrossfadeTransition implements Transition {
   public final TransitionTarget target;
   public final ChannelProvider result;
   public final int durationMillis;
   public final boolean crossfade;

   public CrossfadeTransition(TransitionTarget target, ChannelProvider result, int durationMillis, boolean crossfade) {
      boolean validDuration;
      if (durationMillis > 0) {
         validDuration = true;
      } else {
         validDuration = false;
      }

      if (!validDuration) {
         String message = "durationMillis must be > 0.".toString();
         throw new IllegalArgumentException(message);
      } else {
         this.target = target;
         this.result = result;
         this.durationMillis = durationMillis;
         this.crossfade = crossfade;
      }
   }

   @Override
   public void transition() {
      Handler2 secondary = this.result.getSecondary();
      // The second drawable comes from the result's secondary handler, resolved with the target
      // view's resources; it is null when there is no secondary.
      Drawable placeholder = secondary != null ? TransitionUtils.resolveDrawable(secondary, this.target.getView().getResources()) : null;
      // The fifth argument is false only for a DataSourceProvider whose placeholder is cached; an
      // ErrorResult always passes true.
      CrossfadeDrawable crossfadeDrawable = new CrossfadeDrawable(this.target.getDrawable(), placeholder, this.result.getPrimary().getScale(), this.durationMillis, !(this.result instanceof DataSourceProvider) || !((DataSourceProvider)this.result).isPlaceholderCached(), this.crossfade);
      ChannelProvider currentResult = this.result;
      if (currentResult instanceof DataSourceProvider) {
         this.target.onSuccess(TransitionUtils.toDrawable(crossfadeDrawable));
      } else {
         // Any result that is neither a DataSourceProvider nor an ErrorResult throws, so new
         // result types must be added here.
         if (!(currentResult instanceof ErrorResult)) {
            throw new NoWhenBranchMatchedException();
         }

         this.target.onError(TransitionUtils.toDrawable(crossfadeDrawable));
      }
   }

   public static final class Factory implements Transition.Factory {
      public final int durationMillis;
      public final boolean crossfade;

      public Factory(int durationMillis, boolean crossfade) {
         this.durationMillis = durationMillis;
         this.crossfade = crossfade;
         boolean validDuration;
         if (durationMillis > 0) {
            validDuration = true;
         } else {
            validDuration = false;
         }

         // The fields are assigned before this check, but a failed check still throws, so no
         // Factory escapes with a bad duration.
         if (!validDuration) {
            String message = "durationMillis must be > 0.".toString();
            throw new IllegalArgumentException(message);
         }
      }

      @Override
      public Transition create(TransitionTarget target, ChannelProvider result) {
         if (!(result instanceof DataSourceProvider)) {
            return Transition.Factory.NONE.create(target, result);
         }
         // Images served from the memory cache are shown without a crossfade
         if (((DataSourceProvider)result).getDataSource() == DataSource.MEMORY_CACHE) {
            return Transition.Factory.NONE.create(target, result);
         }

         return new CrossfadeTransition(target, result, this.durationMillis, this.crossfade);
      }

      // Applies the default values selected by the bit mask
      public Factory(int durationMillis, boolean crossfade, int defaultsMask, DefaultConstructorMarker marker) {
         // Bit 1 selects the 200 ms duration and bit 2 selects crossfade false; for example, mask
         // 3 gives (200, false) and mask 1 gives (200, crossfade).
         this((defaultsMask & 1) != 0 ? 200 : durationMillis, (defaultsMask & 2) != 0 ? false : crossfade);
      }
   }
}
