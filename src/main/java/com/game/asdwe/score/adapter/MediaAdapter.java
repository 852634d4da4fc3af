/*
 * Shows MediaModel items and keeps an ordered selection list. A tap removes an already-selected
 * item, refuses a new one when maxCount are already chosen, or appends it, and then redraws that
 * row. convert colors each row by whether the item is in the selection, so that list is the only
 * selection state.
 */
package com.game.asdwe.score.adapter;

import android.graphics.Color;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.game.asdwe.score.R;
import com.game.asdwe.score.entity.MediaModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 媒体选择列表：点击切换选中，最多选 maxCount 项，按选择顺序保存
 */
public class MediaAdapter extends BaseQuickAdapter<MediaModel, BaseViewHolder> {

    private final int maxCount; // 最多可选数量
    /**
     * Membership uses MediaModel equality, which is object identity because MediaModel does not
     * override equals; only the same instances from the adapter data match.
     */
    private final ArrayList<MediaModel> selected = new ArrayList<>(); // 已选中的媒体（按选择顺序）
    private OnMaxSelectedListener onMaxSelectedListener;

    public MediaAdapter(List<MediaModel> data, int maxCount) {
        super(R.layout.item_media, data);
        this.maxCount = maxCount;
        setOnItemClickListener((adapter, view, position) -> toggleSelect(position));
    }

    public void setOnMaxSelectedListener(OnMaxSelectedListener listener) {
        this.onMaxSelectedListener = listener;
    }

    /**
     * Returns the live list, not a copy, so later taps change what the caller holds.
     */
    public ArrayList<MediaModel> getSelectedMedia() {
        return selected;
    }

    // 切换选中状态，已达上限时只回调不选中
    private void toggleSelect(int position) {
        MediaModel item = getItem(position);
        if (selected.contains(item)) {
            selected.remove(item);
        } else if (selected.size() >= maxCount) {
            if (onMaxSelectedListener != null) {
                onMaxSelectedListener.onMaxSelected();
            }
            return;
        } else {
            selected.add(item);
        }
        notifyItemChanged(position);
    }

    @Override
    protected void convert(BaseViewHolder holder, MediaModel item) {
        holder.setText(R.id.tv_media_name, item.getName());
        // 选中项显示蓝色背景
        holder.itemView.setBackgroundColor(selected.contains(item) ? Color.parseColor("#4D8CF5") : Color.parseColor("#EEEEEE"));
    }

    /**
     * 选择数量已达上限的回调
     */
    public interface OnMaxSelectedListener {
        void onMaxSelected();
    }
}
