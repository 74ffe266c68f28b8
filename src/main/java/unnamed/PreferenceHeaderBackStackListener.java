/*
 * Listens for back stack changes on behalf of a PreferenceHeaderFragmentCompat. The started,
 * progressed, committed and cancelled callbacks pass this listener and their arguments to
 * BackStackListenerDefaults, while each completed change calls the static b with the held header
 * fragment.
 */
package unnamed;

import androidx.activity.BackEventCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.preference.PreferenceHeaderFragmentCompat;

public final class PreferenceHeaderBackStackListener
        implements FragmentManager.OnBackStackChangedListener{

    /**
     * Fixed at construction and passed unchanged to b on every completed back stack change.
     */
    public final PreferenceHeaderFragmentCompat headerFragment;

    public PreferenceHeaderBackStackListener(PreferenceHeaderFragmentCompat headerFragment) {
        this.headerFragment = headerFragment;
    }

    @Override
    public void onBackStackChangeCancelled() {
        BackStackListenerDefaults.onCancelled(this);
    }

    @Override
    public void onBackStackChangeCommitted(Fragment fragment, boolean isPop) {
        BackStackListenerDefaults.onCommitted(this, fragment, isPop);
    }

    @Override
    public void onBackStackChangeProgressed(BackEventCompat backEvent) {
        BackStackListenerDefaults.onProgressed(this, backEvent);
    }

    @Override
    public void onBackStackChangeStarted(Fragment fragment, boolean isPop) {
        BackStackListenerDefaults.onStarted(this, fragment, isPop);
    }

    @Override
    public final void onBackStackChanged() {
        // Only this callback uses headerFragment; the other four never touch it.
        PreferenceHeaderFragmentCompat.b(headerFragment);
    }
}
