/*
 * Grid of emotion images sized to fit a given area. calculateGridCapacity must be called before a
 * view is constructed, because it writes the static column count and padding that the constructor
 * reads. EmotionAdapter then supplies one image cell per EmotionItem.
 */
package com.selletra.video.emotion;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import com.selletra.video.editor.R;

import emotions.EmotionItem;
import lib.util.ext.CommonExt;

import java.util.ArrayList;
import java.util.List;

public class EmotionView extends GridView {

    /**
     * Static, so it is shared by every instance and stays 0 until calculateGridCapacity runs.
     */
    private static int numColumns;
    private static int itemSize = CommonExt.dpToPx(50);
    //四边间距
    private static int padding = 0;

    public EmotionView(Context context) {
        this(context, null);
    }

    public EmotionView(Context context, AttributeSet attrs) {

        super(context, attrs);
        setGravity(Gravity.CENTER);
        setNumColumns(numColumns);
        setPadding(padding, padding, padding, padding);
        setClipToPadding(false);
    }

    //用所给的宽、高来算出最多能显示的item数
    public static int calculateGridCapacity(int width, int height) {
        // Integer division floors both counts. If itemSize is 150px, a 1080x450 area gives 7
        // columns by 3 rows, 21 items, and any side smaller than itemSize yields 0. Padding is not
        // subtracted from the area.
        padding = CommonExt.dpToPx(4);
        numColumns = width / itemSize;
        int numRows = height / itemSize;
        return numColumns * numRows;
    }


    public static class EmotionAdapter extends BaseAdapter {
        public List<EmotionItem> items;
        private Context context;

        public EmotionAdapter(Context context, List<EmotionItem> items) {
            // A null list becomes an empty one, so getCount never dereferences null.
            this.items = items == null ? new ArrayList<>() : items;
            this.context = context;
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int i) {
            return items.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            if (view == null) {
                // Recycled views are reused; inflating with attachToRoot false takes layout params
                // from the grid without adding the view to it.
                view = LayoutInflater.from(context).inflate(R.layout.vh_emotion_item_layout, viewGroup, false);
            }
            EmotionItem item = (EmotionItem) getItem(i);
            ((ImageView) view.findViewById(R.id.image)).setImageResource(item.getResId());
            return view;
        }
    }


}
