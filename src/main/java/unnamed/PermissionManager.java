/*
 * Holds the permission handlers for a MainActivity and the PermissionFragment that goes with them.
 * setUpFragment fills the handler list and finds or adds the fragment, and findHandler looks up a
 * handler by permission name. updateFragment pushes a network flag into the fragment, and clearAll
 * empties both the list and the field. Calling updateFragment before setUpFragment or after
 * clearAll does nothing, because the fragment is null then.
 */
package unnamed;

import android.annotation.SuppressLint;

import androidx.fragment.app.Fragment;

import com.melviria.badgemaker.MyApplication;
import com.melviria.badgemaker.R;
import com.melviria.badgemaker.mainactivity.MainActivity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class PermissionManager implements PermissionRegistry {
    public PermissionFragment fragment;
    public final MainActivity activity;
    public final List<PermissionRequest> handlers;

    public PermissionManager(MainActivity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        this.activity = activity;
        this.handlers = new ArrayList<>();
    }

    @Override
    public PermissionRequest findHandler(String permission) {
        Intrinsics.checkNotNullParameter(permission, "permission");
        Iterator<PermissionRequest> it = handlers.iterator();
        while (true) {
            if (!it.hasNext()) {
                return null;
            }
            PermissionRequest next = it.next();
            if (Intrinsics.areEqual(next.getPermission(), permission)) {
                return next;
            }
        }
    }

    public final PermissionFragment getFragment() {
        return this.fragment;
    }

    @SuppressLint({"MissingPermission"})
    public final void setUpFragment() {
        // Each call appends four new handlers without clearing the list, and findHandler returns
        // the first match, so earlier entries win.
        handlers.add(new CameraPermissionHandler(this.activity));
        handlers.add(new StoragePermissionChecker(this.activity));
        handlers.add(new LocationPermissionHandler(this.activity));
        handlers.add(new NotificationPermissionHandler(this.activity));
        String simpleName = PermissionFragment.class.getSimpleName();
        Intrinsics.checkNotNullExpressionValue(simpleName, "getSimpleName(...)");
        // Looking the fragment up by its class's simple name as the tag reuses one already
        // registered under that tag, instead of adding a second one.
        Fragment existing = this.activity.getSupportFragmentManager().findFragmentByTag(simpleName);
        PermissionFragment permissionFragment = existing instanceof PermissionFragment ? (PermissionFragment) existing : null;
        if (permissionFragment == null) {
            permissionFragment = new PermissionFragment();
            // commit schedules the transaction to run later, so the new fragment is stored in the
            // field before the transaction runs.
            this.activity.getSupportFragmentManager().beginTransaction().replace(R.id.content_frame, permissionFragment, simpleName).commit();
        }
        this.fragment = permissionFragment;
    }

    public final void clearAll() {
        handlers.clear();
        this.fragment = null;
    }

    public final void updateFragment() {
        MyApplication.Companion companion = MyApplication.Companion;
        // The flag is true when the network is reachable or when the badgeGrid cell for the chosen
        // design and color is not limited. For example, being offline with a non-limited cell
        // still gives true.
        boolean networkAvailable = AppUtils.isNetworkAvailable(companion.getAppContext()) || !BadgeCatalog.badgeGrid[companion.getDesign()][companion.getColor()].limited;
        PermissionFragment permissionFragment = this.fragment;
        if (permissionFragment != null) {
            permissionFragment.setNetworkAvailable(networkAvailable);
        }
    }
}
