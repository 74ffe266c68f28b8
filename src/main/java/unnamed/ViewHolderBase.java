/*
 * Abstract RecyclerView view holder that only passes the item view to its superclass.
 */
package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class ViewHolderBase extends RecyclerView.ViewHolder {
    public ViewHolderBase(final View itemView) {
        super(itemView);
    }
}
