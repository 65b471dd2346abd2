/*
 * Shows a list of idiom strings and reports the tapped one's text to a TypeRightClickListener.
 * setItems() copies the input into the adapter's own list, and binding writes each string into its
 * row's TextView. The click handler reads the string back from that view.
 */
package app.idiom.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.vr9.cv62.tvl.R;
import com.vr9.cv62.tvl.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

public class TypeRightAdapter extends RecyclerView.Adapter<TypeRightAdapter.TypeRightHolder> {

    /**
     * Owned by the adapter; setItems() replaces its contents rather than the reference.
     */
    public ArrayList<String> items = new ArrayList<>();
    public TypeRightClickListener listener;

    public TypeRightAdapter(TypeRightClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return items != null ? items.size() : 0;
    }

    public void setItems(List<String> data) {
        items.clear();
        // Null or empty input leaves the list empty, and the notifyDataSetChanged() below then
        // clears the rows.
        if (data != null && data.size() > 0) {
            items.addAll(data);
        }
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public TypeRightHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.recycler_type_right, viewGroup, false);
        return new TypeRightItemHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull TypeRightHolder typeRightHolder, int position) {
        typeRightHolder.bind(items.get(position));

        typeRightHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Taps return early when BaseFragment.isFastClick() reports true, and those taps
                // do not reach the listener.
                if (BaseFragment.isFastClick()) {
                    return;
                }
                // The view's text is what bind() set for this row, so the reported title matches
                // the shown one.
                TextView tv = view.findViewById(R.id.tv_type_right_idiom);
                listener.onItemClick(tv.getText().toString());
            }
        });
    }

    public class TypeRightHolder extends RecyclerView.ViewHolder {

        public TypeRightHolder(View itemView) {
            super(itemView);
        }

        public void bind(String title) {
            //空实现
        }
    }

    public class TypeRightItemHolder extends TypeRightHolder {

        public TextView textView;

        public TypeRightItemHolder(View itemView) {
            super(itemView);
            textView = itemView.findViewById(R.id.tv_type_right_idiom);
        }

        @Override
        public void bind(String title) {
            // A null title leaves the TextView's current text unchanged.
            if (title != null) {
                if (title.length() > 4) {
                    textView.setText(title);
                } else {
                    textView.setText(title);
                }
            }
        }
    }

    public interface TypeRightClickListener {
        void onItemClick(String title);
    }
}
