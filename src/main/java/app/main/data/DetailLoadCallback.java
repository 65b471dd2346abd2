package app.main.data;

import com.vr9.cv62.tvl.bean.BasicDataBean;
import com.vr9.cv62.tvl.bean.DetailDataBean;

/**
 * Receives one idiom loaded by IdiomDataLoader, on the main thread. Both beans are null when the
 * load failed.
 */
public interface DetailLoadCallback {
    void onLoaded(BasicDataBean basicDataBean, DetailDataBean detailDataBean);
}
