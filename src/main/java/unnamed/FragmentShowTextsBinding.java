/*
 * Binds the fragment_show_texts layout. inflate builds the views and passes the root frame, its
 * text view and its progress bar to the constructor, and getRoot hands that frame to whoever puts
 * it on screen.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.melviria.badgemaker.R;

/** View binding of layout fragment_show_texts. */
public final class FragmentShowTextsBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;
  @NonNull
  public final TextView textView;
  @NonNull
  public final ProgressBar progressBar;

  public FragmentShowTextsBinding(@NonNull FrameLayout rootView, @NonNull TextView textView, @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.textView = textView;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentShowTextsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflated with no parent and not attached, so the caller must attach getRoot itself. The cast
    // throws if the layout's root is not a FrameLayout.
    final View root = inflater.inflate(R.layout.fragment_show_texts, null, false);
    return new FragmentShowTextsBinding((FrameLayout) root, root.findViewById(R.id.text_view), root.findViewById(R.id.progress_bar));
  }
}
