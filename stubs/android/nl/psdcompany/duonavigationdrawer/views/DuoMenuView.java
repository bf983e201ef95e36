// Stand-in for the DuoNavigationDrawer library class of this name (not served here): a plain drawer on androidx DrawerLayout.
package nl.psdcompany.duonavigationdrawer.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

/**
 * The drawer's menu: its rows are built once when the adapter is set, one getView call a row, in
 * order; a tap reports the row to the listener.
 */
public class DuoMenuView extends LinearLayout {
    private OnMenuClickListener listener;

    public DuoMenuView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setOnMenuClickListener(OnMenuClickListener listener) {
        this.listener = listener;
    }

    public void setAdapter(BaseAdapter adapter) {
        removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            final int position = i;
            addView(adapter.getView(i, null, this));
            getChildAt(i).setOnClickListener(view -> listener.onOptionClicked(position, adapter.getItem(position)));
        }
    }

    public interface OnMenuClickListener {
        void onFooterClicked();

        void onHeaderClicked();

        void onOptionClicked(int position, Object objectClicked);
    }
}
