/*
 * Shows rows of a title and a count, given as two parallel string lists, and reports the tapped
 * row's title to a TypeItemClickListener. setData() copies both lists, and binding reads both at
 * the same position. The click handler reads the title back from the row's TextView.
 */
package app.idiom.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.vr9.cv62.tvl.R;
import com.vr9.cv62.tvl.bean.IdiomTypeBean;

import java.util.ArrayList;
import java.util.List;

public class StoryTypeDetailAdapter extends RecyclerView.Adapter<StoryTypeDetailAdapter.TypeDetailHolder> {

    public List<String> titles = new ArrayList<>();
    public List<String> counts = new ArrayList<>();
    public List<IdiomTypeBean.IdiomCatesBean> cates = new ArrayList<>();
    public TypeItemClickListener listener;

    public StoryTypeDetailAdapter(TypeItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return titles != null ? titles.size() : 0;
    }

    /**
     * counts must not be null and must have at least as many entries as titles whenever titles is
     * non-empty. addAll(null) throws NullPointerException, and a shorter counts makes bind throw
     * IndexOutOfBoundsException.
     */
    public void setData(List<String> titles, List<String> counts) {
        cates.clear();
        this.titles.clear();
        this.counts.clear();
        // When titles is null or empty, counts is ignored and the adapter ends up empty.
        if (titles != null && titles.size() > 0) {
            this.titles.addAll(titles);
            this.counts.addAll(counts);
        }
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public TypeDetailHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.recycler_stroy_type_detail_item, viewGroup, false);
        return new TypeDetailItemHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull TypeDetailHolder detailHolder, int position) {
        detailHolder.bind(titles.get(position), counts.get(position));

        detailHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reads the title bind() wrote. There is no fast-click guard, so every tap reaches
                // the listener.
                String title = ((TextView) view.findViewById(R.id.tv_type_title_item)).getText().toString();
                listener.onItemClick(title);
            }
        });
    }

    public class TypeDetailHolder extends RecyclerView.ViewHolder {

        public TypeDetailHolder(View itemView) {
            super(itemView);
        }

        public void bind(String title, String count) {
            //空实现
        }
    }

    public class TypeDetailItemHolder extends TypeDetailHolder {

        public TextView titleView;
        public TextView countView;

        public TypeDetailItemHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.tv_type_title_item);
            countView = itemView.findViewById(R.id.tv_type_number_item);
        }

        @Override
        public void bind(String title, String count) {
            // A null title leaves both views as they were, the count included.
            if (title != null) {
                titleView.setText(title);
                countView.setText(count);
            }
        }
    }

    public interface TypeItemClickListener {
        void onItemClick(String title);
    }
}
