/*
 * Adapts a list of NavItem objects to ListView rows. Each row is inflated from drawer_list_item
 * once and then reused through convertView. Each row is filled with its item's icon text, title
 * and badge number. Positions index straight into the list, and getItemId reports the item's own
 * id rather than its position.
 */
package app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

import app.models.NavItem;
import net.jalrovia.camerasettings.R;

/**
 * Drawer rows: icon text, title and badge of each NavItem.
 */
public class DrawerAdapter extends BaseAdapter {
    private final Context context;
    private final List<NavItem> items;

    public DrawerAdapter(Context context, List<NavItem> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public NavItem getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return items.get(position).getId();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused as it is; all three texts and the badge visibility are set
        // again below, so nothing from its former item stays.
        View view = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.drawer_list_item, parent, false);
        NavItem item = items.get(position);
        ((TextView) view.findViewById(R.id.drawer_icon)).setText(item.getIconRes());
        ((TextView) view.findViewById(R.id.title)).setText(item.getTitleRes());
        TextView badge = view.findViewById(R.id.badge);
        // String.valueOf is needed here, because setText with a bare int would read the number as
        // a resource id.
        badge.setText(String.valueOf(item.getBadge()));
        badge.setVisibility(item.isBadgeHidden() ? View.GONE : View.VISIBLE);
        return view;
    }
}
