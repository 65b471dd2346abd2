/*
 * Builds an accordion list of type groups with sticky headers on top of QMUIStickySectionAdapter.
 * The groups list passed in is the shared state: header clicks change the fold flags, and item
 * clicks change the selected flags of its children. Each click then hands the whole list back
 * through setData(), so the adapter redraws from the updated flags. A child tap also passes its
 * text to the TypeClickListener.
 */
package app.idiom.ui.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.res.ResourcesCompat;

import com.qmuiteam.qmui.widget.section.QMUISection;
import com.qmuiteam.qmui.widget.section.QMUIStickySectionAdapter;
import com.vr9.cv62.tvl.R;
import com.vr9.cv62.tvl.base.BaseFragment;

import app.idiom.ui.model.TypeChild;
import app.idiom.ui.model.TypeGroup;

import java.util.ArrayList;

/**
 * Expandable list of type groups and their children. At most one child across all groups is styled
 * as selected, and a header's look follows its group's isFold() flag.
 */
public class TypeExpandableAdapter extends QMUIStickySectionAdapter<TypeGroup, TypeChild, QMUIStickySectionAdapter.ViewHolder> {

    public Context context;
    /**
     * Held by reference; the click handlers change these sections and their children in place.
     */
    public ArrayList<QMUISection<TypeGroup, TypeChild>> groups;
    public TypeClickListener listener;

    public TypeExpandableAdapter(Context context, ArrayList<QMUISection<TypeGroup, TypeChild>> groups, TypeClickListener listener) {
        this.context = context;
        this.groups = groups;
        this.listener = listener;
    }

    @NonNull
    @Override
    public QMUIStickySectionAdapter.ViewHolder onCreateSectionHeaderViewHolder(@NonNull ViewGroup viewGroup) {
        View v = LayoutInflater.from(context).inflate(R.layout.recycler_type_header, viewGroup, false);
        return new TypeHeaderHolder(v);
    }

    @NonNull
    @Override
    public QMUIStickySectionAdapter.ViewHolder onCreateSectionItemViewHolder(@NonNull ViewGroup viewGroup) {
        View v = LayoutInflater.from(context).inflate(R.layout.recycler_type_item, viewGroup, false);
        return new TypeItemHolder(v);
    }

    @Override
    public QMUIStickySectionAdapter.ViewHolder onCreateSectionLoadingViewHolder(@NonNull ViewGroup viewGroup) {
        // Loading and custom rows get empty plain views, and nothing is bound to them.
        return new QMUIStickySectionAdapter.ViewHolder(new View(context));
    }

    @Override
    public QMUIStickySectionAdapter.ViewHolder onCreateCustomItemViewHolder(@NonNull ViewGroup viewGroup, int type) {
        return new QMUIStickySectionAdapter.ViewHolder(new View(context));
    }

    @Override
    public void onBindSectionHeader(final QMUIStickySectionAdapter.ViewHolder holder, final int flatPosition, final QMUISection<TypeGroup, TypeChild> group) {
        TypeHeaderHolder headerHolder = (TypeHeaderHolder) holder;
        // When isFold() is true: light background, dark text, down icon, semi_bold. Otherwise: image
        // background, white text, up icon, heavy.
        if (group.isFold()) {
            headerHolder.headerView.setBackgroundResource(R.color.color_fdfbf6_100);
            headerHolder.headerView.setTextColor(context.getResources().getColor(R.color.color_7a8362_100));
            Drawable downIcon = context.getDrawable(R.mipmap.type_down);
            // setCompoundDrawables() draws only within the drawable's bounds, so the bounds are
            // set first from its minimum size. Without them the icon would not show.
            downIcon.setBounds(0, 0, downIcon.getMinimumWidth(), downIcon.getMinimumHeight());
            headerHolder.headerView.setCompoundDrawables(null, null, downIcon, null);
            headerHolder.headerView.setTypeface(ResourcesCompat.getFont(context, R.font.semi_bold));
        } else {
            headerHolder.headerView.setBackgroundResource(R.mipmap.type_bg);
            headerHolder.headerView.setTextColor(Color.parseColor("#FFFFFF"));
            Drawable upIcon = context.getDrawable(R.mipmap.type_up);
            upIcon.setBounds(0, 0, upIcon.getMinimumWidth(), upIcon.getMinimumHeight());
            headerHolder.headerView.setCompoundDrawables(null, null, upIcon, null);
            headerHolder.headerView.setTypeface(ResourcesCompat.getFont(context, R.font.heavy));
        }

        headerHolder.headerView.setText(group.getHeader().getTitle());

        headerHolder.headerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (BaseFragment.isFastClick()) {
                    return;
                }

                // toggle the clicked group, set all other groups to the same flag
                for (int i = 0; i < groups.size(); i++) {
                    // Uses getAdapterPosition() at click time, not the flatPosition captured at
                    // bind. getSectionIndex() must map that flat position to the same index as the groups list.
                    if (i == getSectionIndex(holder.getAdapterPosition())) {
                        // Only the clicked group keeps a chance to be open. Example with three
                        // groups, clicking group 1 while it is folded: group 1 unfolds and groups
                        // 0 and 2 fold. Clicking it again folds it too, leaving all three folded.
                        groups.get(i).setFold(!groups.get(i).isFold());
                    } else {
                        groups.get(i).setFold(true);
                    }
                }
                // setData() with the changed flags redraws headers and items. refreshCustomData()
                // follows it, and the scroll keeps the clicked section's header in view.
                setData(groups, true);
                refreshCustomData();

                scrollToSectionHeader(group, true);
            }
        });
    }

    @SuppressLint("WrongConstant")
    @Override
    public void onBindSectionItem(QMUIStickySectionAdapter.ViewHolder holder, final int flatPosition, final QMUISection<TypeGroup, TypeChild> group, final int childIndex) {
        TypeItemHolder itemHolder = (TypeItemHolder) holder;

        // The child's isSelected() picks one of two styles, and after a click only the tapped
        // child has it set.
        itemHolder.titleView.setText(group.getItemAt(childIndex).getTitle());
        if (group.getItemAt(childIndex).isSelected()) {
            itemHolder.titleView.setBackgroundResource(R.color.color_d08b6b_100);
            itemHolder.titleView.setTextColor(context.getResources().getColor(R.color.white));
            itemHolder.titleView.setTypeface(ResourcesCompat.getFont(context, R.font.heavy));
        } else {
            itemHolder.titleView.setBackgroundResource(R.color.color_717c55_10);
            itemHolder.titleView.setTextColor(context.getResources().getColor(R.color.color_7a8362_100));
            itemHolder.titleView.setTypeface(ResourcesCompat.getFont(context, R.font.semi_bold));
        }
        itemHolder.titleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TextView tv = (TextView) v;
                // select only the clicked child across all groups
                for (int i = 0; i < groups.size(); i++) {
                    for (int j = 0; j < groups.get(i).getItemCount(); j++) {
                        // Uses the flatPosition captured at bind, unlike the header handler.
                        // getSectionIndex() turns it into the group index, and with childIndex it
                        // names the one child to select. Example: tapping child 2 of group 0
                        // selects only that child and clears every other child in every group.
                        if (getSectionIndex(flatPosition) == i && j == childIndex) {
                            groups.get(i).getItemAt(j).setSelected(true);
                        } else {
                            groups.get(i).getItemAt(j).setSelected(false);
                        }
                    }
                }
                setData(groups, true);
                // A full notifyDataSetChanged() after setData(), so every visible item rebinds and
                // drops its old selected style.
                notifyDataSetChanged();

                // Reports the tapped child's displayed text, not an index.
                listener.onItemClick(tv.getText().toString());
            }
        });
    }

    /**
     * The casts in the two bind methods rely on onCreateSectionHeaderViewHolder() creating this holder and onCreateSectionItemViewHolder() creating
     * TypeItemHolder. Swapping them throws ClassCastException.
     */
    public static class TypeHeaderHolder extends QMUIStickySectionAdapter.ViewHolder {

        public TextView headerView;

        public TypeHeaderHolder(View v) {
            super(v);
            headerView = v.findViewById(R.id.tv_type_header);
        }
    }

    public static class TypeItemHolder extends QMUIStickySectionAdapter.ViewHolder {

        public TextView titleView;

        public TypeItemHolder(View v) {
            super(v);
            titleView = v.findViewById(R.id.tv_type_item);
        }
    }

    public interface TypeClickListener {
        void onItemClick(String title);
    }
}
