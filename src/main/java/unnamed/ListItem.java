package unnamed;

/** One row of a list: its data and the view type that shows it. */
public final class ListItem {
    private final Object data;
    private final int viewType;

    public ListItem(final Object data, final int viewType) {
        this.data = data;
        this.viewType = viewType;
    }

    public Object getData() {
        return data;
    }

    public int getViewType() {
        return viewType;
    }
}
