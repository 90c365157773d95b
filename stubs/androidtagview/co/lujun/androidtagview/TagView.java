// Stand-in for AndroidTagView (co.lujun:androidtagview, JCenter only, gone): one tag, a TextView.
package co.lujun.androidtagview;

import android.content.Context;
import android.widget.TextView;

public class TagView extends TextView {
    public TagView(Context context) {
        super(context);
    }

    public interface OnTagClickListener {
        void onTagClick(int position, String text);

        void onTagLongClick(int position, String text);

        void onTagCrossClick(int position);

        default void onSelectedTagDrag(int position, String text) {
        }
    }
}
