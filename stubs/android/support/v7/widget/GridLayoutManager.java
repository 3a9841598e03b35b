// Stand-in for the support library's GridLayoutManager, under the name the app calls: the number
// of columns that RecyclerView lays its cells out in.
package android.support.v7.widget;

import android.content.Context;

public class GridLayoutManager {
    final int spanCount;

    public GridLayoutManager(Context context, int spanCount) {
        this.spanCount = spanCount;
    }
}
