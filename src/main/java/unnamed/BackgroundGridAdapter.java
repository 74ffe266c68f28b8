/*
 * Fills a RecyclerView grid with one cell per catalog pair, and each cell shows the shared
 * application bitmap as a foreground over that pair's icon. Both images load asynchronously
 * through Coil's singleton image loader. onCreateViewHolder inflates a cell binding, and
 * onBindViewHolder starts the two image loads and installs a throttled click listener. A click
 * reports the position captured at bind time to the callback given at construction.
 */
package unnamed;

import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.melviria.badgemaker.MyApplication;

import java.util.List;

import coil3.SingletonImageLoader;
import coil3.request.ImageRequest;
import coil3.request.ImageRequests_androidKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

public final class BackgroundGridAdapter extends RecyclerView.Adapter<BackgroundGridAdapter.GridViewHolder> {

    /**
     * Receives the adapter position of the tapped cell; its return value is ignored.
     */
    public final Function1<Integer, Unit> onItemClick;
    public final List<BadgeCatalog.DrawablePair> items;

    /**
     * Both arguments are stored by reference after an unchecked cast, so binding and counting read
     * whatever the caller's list holds at that moment.
     */
    public BackgroundGridAdapter(List<? extends BadgeCatalog.DrawablePair> dataList, Function1<? super Integer, Unit> onClickBlock) {
        this.items = (List<BadgeCatalog.DrawablePair>) dataList;
        this.onItemClick = (Function1<Integer, Unit>) onClickBlock;
    }

    public static final class GridViewHolder extends RecyclerView.ViewHolder {
        public final GridCellBinding binding;
        public GridViewHolder(GridCellBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public final GridCellBinding getBinding() {
            return binding;
        }
    }

    @Override
    public void onBindViewHolder(final GridViewHolder holder, final int position) {
        // getOrNull returns null for a position outside the list, so such a bind returns early and
        // leaves the cell's previous images and listener in place instead of throwing.
        final var item = CollectionsKt.getOrNull(items, position);
        if (item == null) return;
        final var binding = holder.getBinding();

        /* The same application-wide foreground bitmap is loaded into every cell. */
        final var fg = binding.bgselectorGridcellFg;
        final Bitmap bitmap = MyApplication.Companion.getBitmap();
        final var fgRequest = ImageRequests_androidKt.target(new ImageRequest.Builder(fg.getContext()).data(bitmap), fg)
                .build();
        SingletonImageLoader.get(fg.getContext()).enqueue(fgRequest);

        final var image = binding.bgselectorGridcellImage;
        final var imgRequest = ImageRequests_androidKt.target(new ImageRequest.Builder(image.getContext()).data(item.iconRes), image)
                .build();
        SingletonImageLoader.get(image.getContext()).enqueue(imgRequest);

        // mask 1: the click interval falls back to its default value
        ViewClicks.setThrottledClickListener$default(binding.getRoot(), 0L, view -> dispatchClick(position, view), 1, null);
    }

    /**
     * Fits the click into the Function1 shape the listener expects, forwarding the position
     * captured when the cell was bound.
     */
    private Unit dispatchClick(final int position, View it) {
        onItemClick.invoke(position);
        return Unit.INSTANCE;
    }

    @Override
    public GridViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToParent is false because RecyclerView adds the item view itself.
        return new GridViewHolder(GridCellBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
