package app.main.core.common.util;

import android.text.TextUtils;
import android.widget.TextView;

public class TextHelper {

    /**
     * Sets the text so that, past the view's maxLines, its last shown line ends in an ellipsis.
     */
    public static void setText(TextView textView, String text) {
        textView.setEllipsize(TextUtils.TruncateAt.END);
        textView.setText(text);
    }
}
