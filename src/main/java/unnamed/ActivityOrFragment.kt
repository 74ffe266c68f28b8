package unnamed

import androidx.activity.ComponentActivity
import androidx.fragment.app.Fragment

/** Where an activity result is registered: an activity, or a fragment. */
sealed class ActivityOrFragment {
    class ActivityHost(val activity: ComponentActivity) : ActivityOrFragment()
    class FragmentHost(val fragment: Fragment) : ActivityOrFragment()
}

/** Takes a value and does nothing with it. */
fun consume(@Suppress("UNUSED_PARAMETER") value: Any?) = Unit
