/*
 * Immutable value that holds an image, a request and a throwable. Through ChannelProvider it
 * exposes the request as primary and the image as secondary, with value-based equals, hashCode and
 * toString over all three fields.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class ErrorResult implements ChannelProvider {
   public final Handler2 image;
   public final Dataset request;
   public final Throwable throwable;

   public ErrorResult(Handler2 image, Dataset request, Throwable throwable) {
      this.image = image;
      this.request = request;
      this.throwable = throwable;
   }

   public final Throwable getThrowable() {
      return this.throwable;
   }

   @Override
   public Dataset getPrimary() {
      return this.request;
   }

   @Override
   public Handler2 getSecondary() {
      return this.image;
   }

   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof ErrorResult)) {
         return false;
      } else {
         ErrorResult result = (ErrorResult)other;
         // Fields are compared with null-safe equality in the order image, request, throwable, and
         // the first mismatch returns false.
         if (!Intrinsics.areEqual(this.image, result.image)) {
            return false;
         } else if (!Intrinsics.areEqual(this.request, result.request)) {
            return false;
         } else {
            return Intrinsics.areEqual(this.throwable, result.throwable);
         }
      }
   }

   @Override
   public int hashCode() {
      int imageHash;
      if (this.image == null) {
         imageHash = 0;
      } else {
         imageHash = this.image.hashCode();
      }

      // A null image hashes as 0, then the usual 31-multiplier fold adds request and throwable;
      // e.g. hashes 1, 2 and 3 give (1*31+2)*31+3 = 1026.
      return (imageHash * 31 + this.request.hashCode()) * 31 + this.throwable.hashCode();
   }

   @Override
   public String toString() {
      return "ErrorResult(image=" + this.image + ", request=" + this.request + ", throwable=" + this.throwable + ')';
   }
}
