/*
 * Lists liked idioms as swipeable rows whose pulled-out button deletes the idiom from both the
 * shown list and the LikeIdiomBean records in Realm. A tap on the text opens DetailActivity for
 * that idiom. After each delete the adapter queries Realm again and tells the LikeChangeListener
 * whether any liked idioms remain, so the caller's emptiness check follows stored data rather than
 * the shown list.
 */
package app.idiom.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.daimajia.swipe.SwipeLayout;
import com.daimajia.swipe.adapters.RecyclerSwipeAdapter;
import com.vr9.cv62.tvl.DetailActivity;
import com.vr9.cv62.tvl.R;
import com.vr9.cv62.tvl.base.BaseFragment;
import com.vr9.cv62.tvl.bean.LikeIdiomBean;

import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.List;

public class LikeIdiomAdapter extends RecyclerSwipeAdapter<LikeIdiomAdapter.LikeIdiomHolder> {

    public Context context;
    /**
     * One Realm instance per adapter, taken from the default configuration when the adapter is
     * constructed, on the constructing thread. Every query and transaction below uses it.
     */
    public Realm realm = Realm.getDefaultInstance();
    /**
     * The caller's list is used directly, so deletes here also remove entries from the caller's
     * list.
     */
    public ArrayList<String> idioms;
    public LikeChangeListener listener;

    public LikeIdiomAdapter(Context context, ArrayList<String> idioms, LikeChangeListener listener) {
        this.context = context;
        this.idioms = idioms;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return this.idioms.size();
    }

    @Override
    public LikeIdiomHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        //inflate一个item的UI并返回
        View v = LayoutInflater.from(context).inflate(R.layout.like_list_item, parent, false);
        return new LikeIdiomHolder(v);
    }

    @Override
    public int getSwipeLayoutResourceId(int position) {
        // The same view id serves every row; RecyclerSwipeAdapter uses it to find each row's
        // SwipeLayout.
        return R.id.swipe;
    }

    public void setIdioms(ArrayList<String> data) {
        // Swaps the reference without notifying, so the caller must call a notify method for the
        // change to appear.
        this.idioms = data;
    }

    @Override
    public void onBindViewHolder(final LikeIdiomHolder holder, final int position) {

        holder.swipeLayout.setShowMode(SwipeLayout.ShowMode.PullOut);
        holder.textView.setText(idioms.get(position));

        holder.textView.setTypeface(ResourcesCompat.getFont(context, R.font.semi_bold));

        holder.textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps are ignored while DetailActivity is already on top, so repeated taps don't
                // stack detail screens.
                if (ActivityUtils.getTopActivity() instanceof DetailActivity)
                    return;
                TextView tv = (TextView) v;
                Intent intent = new Intent(context, DetailActivity.class);
                // getText() returns a CharSequence, so the extra is stored as one, not as a
                // String.
                intent.putExtra("idiom", tv.getText());
                context.startActivity(intent);
            }
        });

        holder.deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (BaseFragment.isFastClick()) {
                    return;
                }
                // position was captured at bind time. The notifyDataSetChanged() below rebinds
                // every visible row, so each delete button gets its new position after the shift.
                String idiom = idioms.get(position);
                removeIdiom(idiom);
                idioms.remove(position);

                notifyDataSetChanged();

                // Emptiness comes from a fresh Realm query, not from idioms, so it reflects what
                // is stored.
                boolean hasLikes = getLikeIdioms().size() > 0;
                listener.onListChanged(hasLikes);
            }
        });
    }

    public final void removeIdiom(String idiom) {
        // Matches on the idiom field, so every stored row with this exact text is deleted, and
        // finding no rows is not an error. executeTransaction() runs the delete synchronously,
        // before the toast is shown.
        RealmQuery<LikeIdiomBean> query = realm.where(LikeIdiomBean.class);
        query.equalTo("idiom", idiom);
        final RealmResults<LikeIdiomBean> result = query.findAll();
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                result.deleteAllFromRealm();
            }
        });
        ToastUtils.showShort("已删除");
    }

    public final List<LikeIdiomBean> getLikeIdioms() {
        RealmQuery<LikeIdiomBean> query = realm.where(LikeIdiomBean.class);
        RealmResults<LikeIdiomBean> result = query.findAll();
        // copyFromRealm() returns unmanaged copies detached from the Realm, so the list stays
        // usable after the Realm changes. The caller here uses only its size.
        return realm.copyFromRealm(result);
    }

    public static class LikeIdiomHolder extends RecyclerView.ViewHolder {
        //每个控件的实例
        public SwipeLayout swipeLayout;
        public TextView textView;
        public Button deleteButton;

        public LikeIdiomHolder(@NonNull View itemView) {
            super(itemView);
            swipeLayout = itemView.findViewById(R.id.swipe);
            textView = itemView.findViewById(R.id.tv_like_idiom);
            deleteButton = itemView.findViewById(R.id.delete);
        }
    }

    public interface LikeChangeListener {
        void onListChanged(boolean hasLikes);
    }
}
