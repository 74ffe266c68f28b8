/*
 * Forwards transition start and end events to the listener callbacks that take only the
 * transition.
 */
package unnamed;

import androidx.transition.Transition;

public final class TransitionCallbacks {
	public static void callOnTransitionStart(Transition.TransitionListener listener, Transition transition, boolean isReversed) {
		listener.onTransitionStart(transition);
	}

	public static void callOnTransitionEnd(Transition.TransitionListener listener, Transition transition, boolean isReversed) {
		listener.onTransitionEnd(transition);
	}
}
