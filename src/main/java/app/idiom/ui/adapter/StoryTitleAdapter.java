/*
 * Shows one section per IdiomTotalBean: its title, a nested four-column grid of category tiles,
 * and a more button that opens StoryTypeDetailActivity with that section's categories. setTotals()
 * keeps the beans and a parallel list of their titles. Each bind builds a new IdiomCategoryAdapter
 * for the nested grid, so the tile logic lives in that adapter.
 */
package app.idiom.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.vr9.cv62.tvl.R;
import com.vr9.cv62.tvl.StoryTypeDetailActivity;
import com.vr9.cv62.tvl.base.BaseFragment;
import com.vr9.cv62.tvl.bean.IdiomTypeBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class StoryTitleAdapter extends RecyclerView.Adapter<StoryTitleAdapter.TitleHolder> {

    public List<String> titles = new ArrayList<>();
    /**
     * Parallel to titles: setTotals() derives titles from totals in order, so one position indexes
     * both.
     */
    public List<IdiomTypeBean.IdiomTotalBean> totals = new ArrayList<>();
    /**
     * Written by each more-button click and read right after. It holds whatever the last matched
     * section held.
     */
    public List<IdiomTypeBean.IdiomCatesBean> cates = new ArrayList<>();
    public Context context;

    public StoryTitleAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return titles != null ? titles.size() : 0;
    }

    @NonNull
    @Override
    public TitleHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.recycler_story_title_item, viewGroup, false);
        return new TitleItemHolder(view);
    }

    /**
     * The previously held list is dropped, not emptied, so a caller's list passed again keeps its
     * sections. With null or empty input an empty list is held. Otherwise the caller's list is
     * kept by reference, not copied.
     */
    public void setTotals(List<IdiomTypeBean.IdiomTotalBean> totals) {
        titles.clear();
        this.totals = new ArrayList<>();
        if (totals != null && totals.size() > 0) {
            this.totals = totals;
            for (int i = 0; i < this.totals.size(); i++) {
                titles.add(this.totals.get(i).getTitle());
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull final TitleHolder holder, int position) {
        holder.itemView.findViewById(R.id.tv_story_more).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (BaseFragment.isFastClick()) {
                    return;
                }
                // The title is read from the row's view, and the first total with an equal title
                // supplies cates. If none matches, cates keeps the value from an earlier click, or
                // the initial empty list.
                String title = ((TextView) holder.itemView.findViewById(R.id.tv_title_item)).getText().toString();
                for (int i = 0; i < totals.size(); i++) {
                    if (title.equals(totals.get(i).getTitle())) {
                        cates = totals.get(i).getCates();
                        break;
                    }
                }
                Intent intent = new Intent(context, StoryTypeDetailActivity.class);
                intent.putExtra("title", title);
                // The cast requires the categories list to be Serializable at runtime.
                intent.putExtra("data", (Serializable) cates);
                context.startActivity(intent);
            }
        });

        // Relies on totals having at least as many entries as titles, which setTotals() keeps.
        holder.bind(titles.get(position), totals.get(position).getCates());
    }

    public class TitleHolder extends RecyclerView.ViewHolder {

        public TitleHolder(View itemView) {
            super(itemView);
        }

        public void bind(String title, List<IdiomTypeBean.IdiomCatesBean> categories) {
        }
    }

    public class TitleItemHolder extends TitleHolder {

        public TextView titleView;
        public RecyclerView listView;

        public TitleItemHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.tv_title_item);
            listView = itemView.findViewById(R.id.rlv_item_type_item);
        }

        @Override
        public void bind(String title, List<IdiomTypeBean.IdiomCatesBean> categories) {
            // A null title skips the nested grid, leaving whatever adapter the recycled view
            // already had.
            if (title != null) {
                titleView.setText(title);
                // A new nested adapter is made on every bind, so a recycled row never keeps the
                // tiles of its earlier section. setCategories() caps it at eight tiles, up to two
                // rows of four.
                IdiomCategoryAdapter adapter = new IdiomCategoryAdapter(context);
                listView.setHasFixedSize(true);
                listView.setLayoutManager(new StaggeredGridLayoutManager(4, StaggeredGridLayoutManager.VERTICAL));
                listView.setAdapter(adapter);
                adapter.setCategories(categories);
            }
        }
    }
}
