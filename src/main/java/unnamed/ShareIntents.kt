/*
 * Builds Android share choosers that hide selected targets, and starts a share of one URI.
 * shareUri builds a send intent for the URI and grants read access to every package that handles
 * it. It then calls createChooserExcludingSelf, whose filter drops this app's own activities and
 * grants each kept package read access again. createFilteredChooser queries the matching
 * activities once, splits them by the filter, and hides the rejected ones in a way that depends on
 * the API level.
 */
package unnamed

import android.annotation.SuppressLint
import android.app.Activity
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.net.Uri
import android.os.Build
import androidx.core.app.ShareCompat
import java.util.Collections

object ShareIntents {

  /** Creates a chooser that does not re-use this app. */
  @JvmStatic
  fun Intent.createChooserExcludingSelf(
    activity: Activity,
    chooserTitle: String?,
    sharedUriToGrantPermission: Uri?
  ): Intent {
    val ownPackageName = activity.applicationContext.packageName
    return createFilteredChooser(activity, chooserTitle) { resolvInfo ->
      grantUriIfOtherPackage(
        ownPackageName,
        sharedUriToGrantPermission,
        activity,
        resolvInfo
      )
    }
  }

  /**
   * Filter used by createChooserExcludingSelf: returns true for targets outside this app's
   * package. When a URI is given, it also grants that package read access to the URI as a side
   * effect.
   */
  private fun grantUriIfOtherPackage(
    ownPackageName: String,
    sharedUriToGrantPermission: Uri?,
    ctx: Activity,
    resolvInfo: ResolveInfo
  ): Boolean {
    val isSameApp = ownPackageName == resolvInfo.activityInfo.packageName
    if (!isSameApp && sharedUriToGrantPermission != null) {
      ctx.grantUriPermission(
        resolvInfo.activityInfo.packageName,
        sharedUriToGrantPermission,
        Intent.FLAG_GRANT_READ_URI_PERMISSION
      )
    }
    return !isSameApp
  }

  @SuppressLint("QueryPermissionsNeeded")
  @JvmStatic
  fun Intent.createFilteredChooser(
    ctx: Context,
    chooserTitle: String?,
    filterBlock: (ResolveInfo) -> Boolean
  ): Intent {
    // Without a PackageManager no targets can be queried, so an unfiltered chooser is returned.
    val pm = ctx.packageManager ?: return Intent.createChooser(this, chooserTitle)

    val filteredOut = mutableListOf<ResolveInfo>()
    val allowed = mutableListOf<ResolveInfo>()

    // API 33 and later take the flags wrapped in ResolveInfoFlags, while older levels use the int
    // overload.
    val activities = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
      val flags = PackageManager.ResolveInfoFlags.of(PackageManager.MATCH_DEFAULT_ONLY.toLong())
      pm.queryIntentActivities(this, flags)
    } else {
      pm.queryIntentActivities(this, PackageManager.MATCH_DEFAULT_ONLY)
    }

    for (resolveInfo in activities) {
      when (filterBlock(resolveInfo)) {
        true -> allowed.add(resolveInfo)
        false -> filteredOut.add(resolveInfo)
      }
    }

    // From API 24 the chooser accepts EXTRA_EXCLUDE_COMPONENTS, so it keeps its normal target list
    // and hides only the rejected components. When nothing was rejected, the plain chooser is
    // enough.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
      // Hide the filtered-out targets from the chooser
      if (filteredOut.isEmpty()) {
        return Intent.createChooser(this, chooserTitle)
      }

      val filteredOutComponentNames = filteredOut
        .map { it.activityInfo }
        .map { ComponentName(it.packageName, it.name) }
        .toMutableList()

      val chooser = Intent.createChooser(this, chooserTitle)
      chooser.putExtra(Intent.EXTRA_EXCLUDE_COMPONENTS, filteredOutComponentNames.toTypedArray())
      return chooser
    } else {
      // Before API 24 the chooser is built from explicit copies of the intent, one per allowed
      // target. With no allowed target, the plain chooser is returned and shows every target.
      if (allowed.isEmpty()) {
        return Intent.createChooser(this, chooserTitle)
      }
      // Offer only the allowed targets, sorted by their display name
      Collections.sort(allowed, ResolveInfo.DisplayNameComparator(pm))

      val allowedIntents = allowed
        .map {
          // Each copy is cloned, so setting its package and class leaves the receiver intent and
          // the other copies unchanged.
          val intent = this.clone() as Intent
          intent.setPackage(it.activityInfo.packageName)
          intent.setClassName(it.activityInfo.packageName, it.activityInfo.name)
          intent
        }
        .toMutableList()

      // The last sorted intent becomes the chooser's main intent and the rest go in
      // EXTRA_INITIAL_INTENTS; for allowed A, B, C, the main intent targets C and A, B are initial
      // intents.
      val chooser = Intent.createChooser(allowedIntents.removeAt(allowedIntents.size - 1), chooserTitle)
      chooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, allowedIntents.toTypedArray())
      return chooser
    }
  }

  @SuppressLint("QueryPermissionsNeeded")
  @JvmStatic
  fun shareUri(
    activity: Activity,
    uri: Uri,
    typeParam: String?,
    text: String?,
    subject: String?,
    chooserTitle: String? = null
  ) {
    if (activity.packageManager == null) return

    val type: String? = typeParam ?: MimeTypes.getMimeType(uri, activity)

    // ---- 1. Build a regular intent

    val intentBuilder = ShareCompat.IntentBuilder(activity)
      .setStream(uri)

    if (text != null) {
      intentBuilder.setText(text)
    }

    if (subject != null) {
      intentBuilder.setSubject(subject)
    }

    if (type != null) {
      intentBuilder.setType(type)
    }

    val shareIntent = intentBuilder.intent
    shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)

    // ---- 2. Grant yourself and receiving apps permission for the selected file

    val resInfoList = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
      val flags = PackageManager.ResolveInfoFlags.of(PackageManager.MATCH_DEFAULT_ONLY.toLong())
      activity.packageManager.queryIntentActivities(shareIntent, flags)
    } else {
      activity.packageManager.queryIntentActivities(shareIntent, PackageManager.MATCH_DEFAULT_ONLY)
    }

    // Grants read access to every package that can handle the share, this app included. The kept
    // targets are granted again inside createChooserExcludingSelf.
    resInfoList.forEach { resolveInfo ->
      val packageName: String = resolveInfo.activityInfo.packageName
      activity.grantUriPermission(
        packageName,
        uri,
        Intent.FLAG_GRANT_READ_URI_PERMISSION
      )
    }

    // ---- 3. Exclude this app and open a chooser

    val chooser = shareIntent.createChooserExcludingSelf(activity, chooserTitle, uri)
    // Let the chooser itself read the uri
    chooser.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)

    // The chooser is started only if something resolves it, so startActivity is never called
    // without a handler.
    if (chooser.resolveActivity(activity.packageManager) != null) {
      activity.startActivity(chooser)
    }
  }

}
