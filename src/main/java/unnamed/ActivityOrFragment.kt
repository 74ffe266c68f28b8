package unnamed

import androidx.activity.ComponentActivity
import androidx.fragment.app.Fragment

/** Where an activity result is registered: an activity, or a fragment. */
sealed class ActivityOrFragment {
    class ActivityHost(val activity: ComponentActivity) : ActivityOrFragment()
    class FragmentHost(val fragment: Fragment) : ActivityOrFragment()
}
