/*
 * Shows up to eight category tiles, each with a title and a formatted idiom count, and opens
 * StoryIdiomsDetailActivity for the tapped category. setCategories() fills two parallel lists,
 * titles and counts, from the category beans and keeps the bean list for the click lookup. Binding
 * reads both lists at the same position. A click maps the displayed title back to its bean to find
 * the idiom list it passes on.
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

import com.vr9.cv62.tvl.R;
import com.vr9.cv62.tvl.StoryIdiomsDetailActivity;
import com.vr9.cv62.tvl.base.BaseActivity;
import com.vr9.cv62.tvl.bean.IdiomTypeBean;

import app.idiom.ui.util.CountFormatter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class IdiomCategoryAdapter extends RecyclerView.Adapter<IdiomCategoryAdapter.CategoryHolder> {

    /**
     * Parallel to counts: setCategories() adds to both in the same step, so index i in one matches
     * index i in the other.
     */
    public List<String> titles = new ArrayList<>();
    public List<String> counts = new ArrayList<>();
    /**
     * Held by reference for the click lookup. It can hold more entries than titles, including the
     * long-titled ones that were skipped.
     */
    public List<IdiomTypeBean.IdiomCatesBean> categories;
    public Context context;
    public CountFormatter formatter;

    public IdiomCategoryAdapter(Context context) {
        formatter = new CountFormatter();
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return titles != null ? titles.size() : 0;
    }

    public void setCategories(List<IdiomTypeBean.IdiomCatesBean> categories) {
        titles.clear();
        counts.clear();
        this.categories = categories;
        if (categories != null && categories.size() > 0) {
            // at most 8 categories, skipping titles longer than 4 characters
            int length = 0;
            for (int i = 0; i < categories.size(); i++) {
                // length counts only accepted titles, because a skipped title decrements here and
                // the increment below cancels it. Example: titles of length 2, 5 and 3 leave
                // length at 1, 1 and 2, so only two tiles are added.
                if (length >= 8) {
                    break;
                } else {
                    if (categories.get(i).getTitle().length() > 4) {
                        length--;
                    } else {
                        titles.add(categories.get(i).getTitle());
                        // The count is the size of the category's idiom list, passed through
                        // CountFormatter.format() with 个 appended. getIdiom() must not return null
                        // here.
                        counts.add(CountFormatter.format(categories.get(i).getIdiom().size()) + "个");
                    }
                }
                length++;
            }
        }
        // Reached on every path, so passing null or an empty list clears the tiles shown.
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public CategoryHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.recycler_story_type_item, viewGroup, false);
        return new CategoryItemHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final CategoryHolder categoryHolder, int position) {
        categoryHolder.bind(titles.get(position), counts.get(position));

        categoryHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (BaseActivity.isFastClick()) {
                    return;
                }
                List<String> st = new ArrayList<>();
                // The title is read back from the tapped row's view, so the lookup uses what
                // bind() displayed. With duplicate titles, the first matching bean wins.
                String title = ((TextView) view.findViewById(R.id.tv_type_title)).getText().toString();
                for (int i = 0; i < categories.size(); i++) {
                    if (title.equals(categories.get(i).getTitle())) {
                        st = categories.get(i).getIdiom();
                        break;
                    }
                }
                // If no bean matches, st stays the empty list created above and the activity gets
                // an empty idiom list. The cast requires the matched list to be Serializable at
                // runtime.
                Intent intent = new Intent(context, StoryIdiomsDetailActivity.class);
                intent.putExtra("title", title);
                intent.putExtra("data", (Serializable) st);
                context.startActivity(intent);
            }
        });
    }

    public class CategoryHolder extends RecyclerView.ViewHolder {

        public CategoryHolder(View itemView) {
            super(itemView);
        }

        /**
         * Empty in the base class. CategoryItemHolder, which onCreateViewHolder() always returns,
         * does the actual binding.
         */
        public void bind(String title, String count) {
        }
    }

    public class CategoryItemHolder extends CategoryHolder {

        public TextView titleView;
        public TextView countView;

        public CategoryItemHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.tv_type_title);
            countView = itemView.findViewById(R.id.tv_type_number);
        }

        @Override
        public void bind(String title, String count) {
            titleView.setText(title);
            countView.setText(count);
        }
    }
}
