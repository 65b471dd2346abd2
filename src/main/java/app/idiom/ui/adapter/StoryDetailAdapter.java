/*
 * Shows a plain list of strings and reports the tapped row's text to an ItemClickListener.
 * setItems() copies the input into the adapter's own list, and each row's click handler reads the
 * text back from its TextView rather than from the list.
 */
package app.idiom.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.vr9.cv62.tvl.R;

import java.util.ArrayList;
import java.util.List;

public class StoryDetailAdapter extends RecyclerView.Adapter<StoryDetailAdapter.DetailHolder> {

    public List<String> items = new ArrayList<>();
    public ItemClickListener listener;

    public StoryDetailAdapter(ItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return items != null ? items.size() : 0;
    }

    public void setItems(List<String> data) {
        // Copied, not kept, so later changes to the caller's list don't show until setItems() is
        // called again. Null or empty input clears the list.
        items.clear();
        if (data != null && data.size() > 0) {
            items.addAll(data);
        }
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public DetailHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.recycler_story_detail_item, viewGroup, false);
        return new DetailItemHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final DetailHolder detailHolder, int position) {
        detailHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reads the text bind() set. There is no fast-click guard here, so each tap
                // reaches the listener.
                String title = ((TextView) view.findViewById(R.id.tv_story_detail_data)).getText().toString();
                listener.onItemClick(title);
            }
        });
        detailHolder.bind(items.get(position));
    }

    public class DetailHolder extends RecyclerView.ViewHolder {

        public DetailHolder(View itemView) {
            super(itemView);
        }

        public void bind(String title) {

        }
    }

    public class DetailItemHolder extends DetailHolder {
        public TextView textView;

        public DetailItemHolder(View itemView) {
            super(itemView);
            textView = itemView.findViewById(R.id.tv_story_detail_data);
        }

        @Override
        public void bind(String title) {
            // A null title leaves the TextView's current text as it is, and a tap then reports
            // that text.
            if (title != null) {
                textView.setText(title);
            }
        }
    }

    public interface ItemClickListener {
        void onItemClick(String title);
    }
}
