/*
 * Binds a list of vehicle status items to grid cells, each showing a label, an optional bitmap
 * icon and a background that marks the selected status. Callers set selectedId and hasIcons
 * through the setters, and getView reads both on every bind, so the grid must be redrawn before
 * cells show a change. Cells are recycled, with their child views cached in a ViewHolder stored as
 * the view tag.
 */
package com.obvato.commissioningService.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.obvato.commissioningService.R;
import com.obvato.commissioningService.entity.VehicleStatusGridItem;

import java.util.List;

public class VehicleStatusGridButtonAdapter extends ArrayAdapter<VehicleStatusGridItem> {

    private Activity context;
    private List<VehicleStatusGridItem> list;
    /**
     * Unit status id of the highlighted cell; null means no cell is highlighted.
     */
    private Long selectedId;
    private boolean hasIcons;

    public VehicleStatusGridButtonAdapter(Activity context, List<VehicleStatusGridItem> list) {
        super(context, R.layout.vehicle_status_gridview_item, list);
        this.context = context;
        this.list = list;
    }

    static class ViewHolder {
        protected TextView title;
        protected ImageView icon;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = null;
        // A new cell is inflated and its child views cached in a ViewHolder tag only once;
        // recycled cells already carry that tag, so both branches can read the holder below.
        if (convertView == null) {
            LayoutInflater inflater = context.getLayoutInflater();
            view = inflater.inflate(R.layout.vehicle_status_gridview_item, parent, false);
            ViewHolder viewHolder = new ViewHolder();
            viewHolder.title = (TextView) view.findViewById(R.id.gridview_item_title);
            viewHolder.icon = (ImageView) view.findViewById(R.id.gridview_item_icon);
            view.setTag(viewHolder);
        } else {
            view = convertView;
        }
        ViewHolder holder = (ViewHolder) view.getTag();
        holder.title.setText(list.get(position).getLabel());

        // Visibility is set in every branch because a recycled cell may still show the previous
        // item's icon state.
        if (list.get(position).getIcon() != null) {
            holder.icon.setImageBitmap(list.get(position).getIcon());
            holder.icon.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE keeps the icon's space so labels line up with cells that have an icon,
            // while GONE removes it from the layout when no item in the grid has one.
            if (hasIcons) {
                holder.icon.setVisibility(View.INVISIBLE);
            } else {
                holder.icon.setVisibility(View.GONE);
            }
        }

        FrameLayout fl = (FrameLayout) view.findViewById(R.id.gridview_item_layout);
        if (fl != null) {
            // The unit status id is compared by value with equals, so an equal Long matches even
            // as a different object; every other cell gets the default background, which also
            // clears a border left over from recycling.
            if (selectedId != null && list.get(position).getUnitStatusId().equals(selectedId)) {
                fl.setBackground(context.getResources().getDrawable(R.drawable.grid_item_border));
            } else {
                fl.setBackground(context.getResources().getDrawable(R.drawable.button_big_secondary_background_colors));
            }
        }
        return view;
    }

    public List<VehicleStatusGridItem> getList() {
        return list;
    }

    private String getString(String label) {
        int stringId = context.getResources().getIdentifier(label, "string",
                context.getPackageName());
        return context.getResources().getString(stringId);
    }

    public Long getSelectedId() {
        return selectedId;
    }

    public void setSelectedId(Long selectedId) {
        this.selectedId = selectedId;
    }

    public boolean isHasIcons() {
        return hasIcons;
    }

    public void setHasIcons(boolean hasIcons) {
        this.hasIcons = hasIcons;
    }
}
