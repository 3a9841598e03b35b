// Stand-in for the support library's RecyclerView, under the shortened names the app calls:
// lays the adapter's cells out in the layout manager's columns, handing on to GridView.
package android.support.v7.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;

public class RecyclerView extends GridView {

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** A hint that the real view uses to skip work; a GridView has no such work. */
    public void setHasFixedSize(boolean hasFixedSize) {
    }

    public void setLayoutManager(GridLayoutManager layout) {
        setNumColumns(layout.spanCount);
    }

    public void setAdapter(final a_2 adapter) {
        setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                return adapter.a();
            }

            @Override
            public Object getItem(int position) {
                return position;
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                v holder = convertView == null ? adapter.a(parent) : (v) convertView.getTag();
                holder.position = position;
                adapter.a(holder, position);
                return holder.itemView;
            }
        });
    }

    /** The adapter: a() counts the cells, a(ViewGroup) makes a holder, a(v, int) binds it. */
    public abstract static class a_2 {
        public abstract int a();

        public abstract v a(ViewGroup parent);

        public abstract void a(v holder, int position);
    }

    /** A cell's holder; d() is the position it is bound to. */
    public abstract static class v {
        final View itemView;
        int position;

        public v(View itemView) {
            this.itemView = itemView;
            itemView.setTag(this);
        }

        public final int d() {
            return position;
        }
    }
}
