/*
 * Shows the apps in a RecyclerView. Each row is inflated from item_more_app, and its holder looks
 * up the three views once. Binding fills them from the entry's icon, title and subtitle resources.
 * A tap turns the entry's action string into an ACTION_VIEW intent and starts it through
 * Navigation.start, which reports a missing handler instead of crashing. The list is kept as
 * passed, so a change to it shows only after the owner notifies the adapter.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.melviria.badgemaker.R;
import com.norlebex.moreapps.MoreAppsEnum;

import java.util.List;

/** One row per app: icon, title and subtitle; a tap opens the app's store page (its action). */
public final class MoreAppsAdapter extends RecyclerView.Adapter<MoreAppsAdapter.AppViewHolder> {
    private final List<MoreAppsEnum> apps;

    public MoreAppsAdapter(final List<MoreAppsEnum> apps) {
        this.apps = apps;
    }

    @Override
    public int getItemCount() {
        return apps.size();
    }

    @NonNull
    @Override
    public AppViewHolder onCreateViewHolder(@NonNull final ViewGroup parent, final int viewType) {
        // The row is inflated against parent to get its layout params, but it is not attached,
        // because RecyclerView attaches rows itself.
        return new AppViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_more_app, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final AppViewHolder holder, final int position) {
        final MoreAppsEnum app = apps.get(position);
        holder.icon.setImageResource(app.getIconRes());
        holder.title.setText(app.getTitleRes());
        holder.subtitle.setText(app.getSubtitleRes());
        // The listener is set again on every bind, so a recycled row opens the app it shows now;
        // the action string is read when the tap happens.
        holder.itemView.setOnClickListener(view -> Navigation.start(view.getContext(),
            new Intent(Intent.ACTION_VIEW, Uri.parse(view.getContext().getString(app.getActionRes())))));
    }

    public static final class AppViewHolder extends RecyclerView.ViewHolder {
        final ImageView icon;
        final TextView title;
        final TextView subtitle;

        AppViewHolder(final View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.icon);
            title = itemView.findViewById(R.id.title);
            subtitle = itemView.findViewById(R.id.subtitle);
        }
    }
}
