/*
 * Renders the in-game list of ScoreModel records into item_score rows, showing each record's
 * number, team names and scores. setData hands the caller's list to the adapter as its data, so
 * removeItem removes from that same list and the caller must notify the change itself.
 */
package com.game.asdwe.score.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.game.asdwe.score.R;
import com.game.asdwe.score.entity.ScoreModel;

import java.util.List;

/**
 * 比赛页面的记录列表：序号、两队队名和比分
 */
public class ScoreListAdapter extends BaseQuickAdapter<ScoreModel, BaseViewHolder> {

    public ScoreListAdapter() {
        super(R.layout.item_score);
    }

    // 直接使用传入的列表，调用方负责刷新
    public void setData(List<ScoreModel> list) {
        setNewInstance(list);
    }

    // 删除一条记录，调用方负责刷新
    public void removeItem(int position) {
        getData().remove(position);
    }

    @Override
    protected void convert(BaseViewHolder holder, ScoreModel item) {
        // num is an int, so it is turned into text first; passing the int itself would select the
        // string-resource overload of setText.
        holder.setText(R.id.tv_num, String.valueOf(item.getNum()));
        holder.setText(R.id.tv_team1_name, item.getTeam1name());
        holder.setText(R.id.tv_team2_name, item.getTeam2name());
        holder.setText(R.id.tv_team1_score, item.getTeam1score());
        holder.setText(R.id.tv_team2_score, item.getTeam2score());
    }
}
