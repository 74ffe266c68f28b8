/*
 * View binding for the text_view_pair layout, whose root is itself a TextView. bind casts that
 * root and uses it for every field. As a result, firstText, secondText, popupMenuItem and getRoot
 * all refer to the same view when the binding is built through bind or inflate.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.melviria.badgemaker.R;

public final class TextViewPairBinding implements ViewBinding {
    @NonNull
    public final TextView firstText;

    @NonNull
    public final TextView secondText;

    /** The row of a popup menu that this text view pair is. */
    @NonNull
    public final TextView popupMenuItem;

    /**
     * popupMenuItem is always the same object as firstText, whichever views are passed in.
     */
    public TextViewPairBinding(@NonNull TextView firstText, @NonNull TextView secondText) {
        this.firstText = firstText;
        this.secondText = secondText;
        this.popupMenuItem = firstText;
    }

    @NonNull
    @Override
    public TextView getRoot() {
        return firstText;
    }

    @NonNull
    public static TextViewPairBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        } else {
            TextView textviewpair = (TextView)rootView;
            TextViewPairBinding binding = new TextViewPairBinding(textviewpair, textviewpair);
            return binding;
        }
    }

    @NonNull
    public static TextViewPairBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.text_view_pair, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }
}
