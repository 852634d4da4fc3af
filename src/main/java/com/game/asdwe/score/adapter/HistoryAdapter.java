/*
 * Binds saved ScoreModel records to item_history rows, showing the record time as date-time text
 * next to both team names and scores.
 */
package com.game.asdwe.score.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.game.asdwe.score.R;
import com.game.asdwe.score.entity.ScoreModel;

import java.text.SimpleDateFormat;

/**
 * 历史记录列表：日期时间、两队队名和比分
 */
public class HistoryAdapter extends BaseQuickAdapter<ScoreModel, BaseViewHolder> {

    /**
     * One formatter per adapter, used only from convert; it renders the epoch-millisecond time in
     * the device's default time zone.
     */
    private final SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    public HistoryAdapter() {
        super(R.layout.item_history);
    }

    @Override
    protected void convert(BaseViewHolder holder, ScoreModel item) {
        holder.setText(R.id.tv_time, format.format(item.getTime()));
        holder.setText(R.id.tv_team1_name, item.getTeam1name());
        holder.setText(R.id.tv_team2_name, item.getTeam2name());
        // Scores are stored as strings in ScoreModel, so they go to setText without conversion.
        holder.setText(R.id.tv_team1_score, item.getTeam1score());
        holder.setText(R.id.tv_team2_score, item.getTeam2score());
    }
}
