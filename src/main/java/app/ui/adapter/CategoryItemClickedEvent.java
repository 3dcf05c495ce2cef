package app.ui.adapter;

/**
 * A plain tap on an image of {@link CategoryImageAdapter}. Like the adapter's other events it
 * carries only the binding adapter position; a receiver that has no use for taps ignores it.
 */
public final class CategoryItemClickedEvent extends CategoryImageAdapter.CategoryEvent {
    public final int position;

    public CategoryItemClickedEvent(int position) {
        super(null);
        this.position = position;
    }
}
