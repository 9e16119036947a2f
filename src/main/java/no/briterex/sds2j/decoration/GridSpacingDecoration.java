package no.briterex.sds2j.decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Even gaps of spacing between the cells of a grid with spanCount columns, and edge around them.
 */
public class GridSpacingDecoration extends RecyclerView.ItemDecoration {
    private final int spanCount;
    private final int spacing;
    private final int edge;

    public GridSpacingDecoration(int spanCount, int spacing, int edge) {
        this.spanCount = spanCount;
        this.spacing = spacing;
        this.edge = edge;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position < 0) {
            return;
        }
        int column = position % spanCount;
        // Each cell gives up the same width: the edges plus the gaps, shared out by column.
        int total = 2 * edge + (spanCount - 1) * spacing;
        outRect.left = edge + column * (spacing - total / spanCount);
        outRect.right = total / spanCount - outRect.left;
        outRect.top = position < spanCount ? edge : spacing;
        outRect.bottom = position / spanCount == (parent.getAdapter().getItemCount() - 1) / spanCount ? edge : 0;
    }
}
