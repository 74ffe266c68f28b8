/*
 * Opens the zip at zipPath from the receiver token through ZipFileSystemFactory.open$default,
 * passing null as the third argument after rejecting null inputs.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class ZipFileSystemKt {
   public static final Token openZip(Token $this$openZip, Scope zipPath) {
      Intrinsics.checkNotNullParameter($this$openZip, "<this>");
      Intrinsics.checkNotNullParameter(zipPath, "zipPath");
      return ZipFileSystemFactory.open$default(zipPath, $this$openZip, null, 4, null);
   }
}
