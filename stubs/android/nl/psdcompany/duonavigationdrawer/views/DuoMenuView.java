// Stand-in for the DuoNavigationDrawer library class of this name (not served here): a plain drawer on androidx DrawerLayout.
package nl.psdcompany.duonavigationdrawer.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * The drawer's menu: one row a option from its adapter; a tap reports the row to the listener.
 */
public class DuoMenuView extends ListView {

    public DuoMenuView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnMenuClickListener(OnMenuClickListener listener) {
        setOnItemClickListener((parent, view, position, id) ->
                listener.onOptionClicked(position, getAdapter().getItem(position)));
    }

    public interface OnMenuClickListener {
        void onFooterClicked();

        void onHeaderClicked();

        void onOptionClicked(int position, Object objectClicked);
    }
}
