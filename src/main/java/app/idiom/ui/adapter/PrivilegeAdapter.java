/*
 * Binds a list of icon-and-name maps to RecyclerView rows inflated from item_privilege.
 * onCreateViewHolder makes a holder that looks up both views once, and onBindViewHolder fills them
 * from the map at that position.
 */
package app.idiom.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.vr9.cv62.tvl.R;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Grid of VIP privileges. Each item map holds its icon under "img" (a mipmap id) and its name
 * under "title".
 */
public class PrivilegeAdapter extends RecyclerView.Adapter<PrivilegeAdapter.PrivilegeHolder> {

    /**
     * Held by reference, not copied; after changing the list the caller must notify the adapter,
     * since nothing here does.
     */
    public ArrayList<HashMap<String, Object>> items;

    public PrivilegeAdapter(ArrayList<HashMap<String, Object>> items) {
        this.items = items;
    }

    @NonNull
    @Override
    public PrivilegeHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_privilege, viewGroup, false);
        return new PrivilegeHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull PrivilegeHolder holder, int position) {
        HashMap<String, Object> item = items.get(position);
        // The cast unboxes the stored Integer, so an "img" entry that is missing or not an Integer
        // throws here instead of leaving the icon blank.
        holder.iconView.setImageResource((Integer) item.get("img"));
        holder.titleView.setText((String) item.get("title"));
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can be built before the data exists.
        return items != null ? items.size() : 0;
    }

    public static class PrivilegeHolder extends RecyclerView.ViewHolder {
        public ImageView iconView;
        public TextView titleView;

        public PrivilegeHolder(View itemView) {
            super(itemView);
            iconView = itemView.findViewById(R.id.iv_privilege);
            titleView = itemView.findViewById(R.id.tv_privilege);
        }
    }
}
