/*
 * Custom dislike dialog for express ads that lists the SDK's filter words in a TTDislikeListView
 * and reports the one the user picks. The constructor flattens nested options into one list of
 * leaf words, and the inner FilterAdapter shows each word as one row. Tapping a row dismisses the
 * dialog and passes the word to the listener given to setFilterListener. AdManager uses that
 * listener to empty the banner container.
 */
package com.game.asdwe.score.ads;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bytedance.sdk.openadsdk.DislikeInfo;
import com.bytedance.sdk.openadsdk.FilterWord;
import com.bytedance.sdk.openadsdk.PersonalizationPrompt;
import com.bytedance.sdk.openadsdk.TTDislikeDialogAbstract;
import com.bytedance.sdk.openadsdk.dislike.TTDislikeListView;
import com.game.asdwe.score.R;

import java.util.ArrayList;
import java.util.List;

public class FilterDislikeDialog extends TTDislikeDialogAbstract {

    final DislikeInfo dislikeInfo;
    final List<FilterWord> filterWords;
    final PersonalizationPrompt personalizationPrompt;
    private FilterSelectListener filterListener;

    /**
     * dislikeInfo must be non-null, because its filter words and personalization prompt are read
     * here.
     */
    public FilterDislikeDialog(Context context, DislikeInfo dislikeInfo) {
        super(context);
        this.dislikeInfo = dislikeInfo;
        this.filterWords = flattenFilterWords(dislikeInfo.getFilterWords());
        this.personalizationPrompt = dislikeInfo.getPersonalizationPrompt();
    }

    // 展开二级选项，得到扁平的过滤词列表
    private List<FilterWord> flattenFilterWords(List<FilterWord> words) {
        // Works depth-first in list order, replacing any word that has second-level options with
        // its leaf options. For [A, B{B1, B2}, C] the result is [A, B1, B2, C], and null input
        // gives an empty list.
        List<FilterWord> result = new ArrayList<>();
        if (words == null) {
            return result;
        }
        for (FilterWord word : words) {
            if (word.hasSecondOptions()) {
                result.addAll(flattenFilterWords(word.getOptions()));
            } else {
                result.add(word);
            }
        }
        return result;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dlg_dislike_custom;
    }

    /**
     * This ID must exist in the layout from getLayoutId, since onCreate looks it up with
     * findViewById.
     */
    @Override
    public int[] getTTDislikeListViewIds() {
        return new int[]{R.id.lv_dislike_custom};
    }

    @Override
    public ViewGroup.LayoutParams getLayoutParams() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // super.onCreate runs first so the layout is in place before findViewById.
        super.onCreate(savedInstanceState);
        TTDislikeListView listView = findViewById(R.id.lv_dislike_custom);
        FilterAdapter adapter = new FilterAdapter();
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The dialog is dismissed before the listener is called, so it closes even if the
                // listener throws.
                dismiss();
                if (filterListener != null) {
                    FilterWord item = null;
                    // A failed lookup or cast is swallowed, so the listener may receive null.
                    try {
                        item = (FilterWord) parent.getAdapter().getItem(position);
                    } catch (Throwable throwable) {
                    }
                    filterListener.onFilterSelected(item);
                }
            }
        });
    }

    public void setFilterListener(FilterSelectListener listener) {
        this.filterListener = listener;
    }

    public void setPersonalizationCallback(PersonalizationCallback callback) {
    }

    public interface FilterSelectListener {
        void onFilterSelected(FilterWord filterWord);
    }

    public interface PersonalizationCallback {
    }

    class FilterAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            // The row count follows the flattened list, which is empty rather than null when the
            // SDK gives no words.
            return filterWords == null ? 0 : filterWords.size();
        }

        @Override
        public Object getItem(int position) {
            return filterWords == null ? null : filterWords.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The row position doubles as the item ID.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            FilterWord item = (FilterWord) getItem(position);

            // A new TextView is built for every row and convertView is not reused. Padding is 40
            // pixels on each side.
            TextView filterName = new TextView(getContext());
            filterName.setPadding(40, 40, 40, 40);
            filterName.setTextColor(Color.BLACK);
            filterName.setGravity(Gravity.CENTER);
            // Calls getName directly, so every flattened word must be non-null.
            filterName.setText(item.getName());

            return filterName;
        }
    }
}
