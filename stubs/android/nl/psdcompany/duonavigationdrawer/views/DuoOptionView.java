// Stand-in for the DuoNavigationDrawer library class of this name (not served here): a plain drawer on androidx DrawerLayout.
package nl.psdcompany.duonavigationdrawer.views;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * One menu row: icon and title; a selected row is highlighted.
 */
public class DuoOptionView extends LinearLayout {
    private final ImageView icon;
    private final TextView title;

    public DuoOptionView(Context context) {
        super(context);
        setGravity(Gravity.CENTER_VERTICAL);
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        setPadding(padding, padding, padding, padding);
        icon = new ImageView(context);
        addView(icon, new LayoutParams(2 * padding, 2 * padding));
        title = new TextView(context);
        title.setTextColor(Color.WHITE);
        title.setPadding(padding, 0, 0, 0);
        addView(title);
    }

    public void bind(String text, Drawable drawable, Drawable selectorDrawable) {
        title.setText(text);
        icon.setImageDrawable(drawable);
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        setBackgroundColor(selected ? 0x55FF6F00 : Color.TRANSPARENT);
    }
}
