/*
 * Game record persisted through LitePal, which maps its fields to table columns. Scores and team
 * names are strings and time is epoch milliseconds. The list and history adapters read these
 * values through the getters.
 */
package com.game.asdwe.score.entity;

import org.litepal.crud.LitePalSupport;

/**
 * 一条比赛记录；type 为比赛类型标题，历史记录按它筛选
 */
public class ScoreModel extends LitePalSupport {

    /**
     * No setter exists for num, so it can only be set through the full constructor.
     */
    private int num; // 记录序号
    private String team1score;
    private String team2score;
    private long time; // 记录时间（毫秒）
    private String team1name;
    private String team2name;
    /**
     * This class has a setter but no getter for type.
     */
    private String type;

    /**
     * LitePal needs the no-argument constructor to build objects from stored rows.
     */
    public ScoreModel() {
    }

    public ScoreModel(int num, String team1score, String team2score, long time, String team1name, String team2name, String type) {
        this.num = num;
        this.team1score = team1score;
        this.team2score = team2score;
        this.time = time;
        this.team1name = team1name;
        this.team2name = team2name;
        this.type = type;
    }

    public int getNum() {
        return num;
    }

    public String getTeam1score() {
        return team1score;
    }

    public void setTeam1score(String team1score) {
        this.team1score = team1score;
    }

    public String getTeam2score() {
        return team2score;
    }

    public void setTeam2score(String team2score) {
        this.team2score = team2score;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public String getTeam1name() {
        return team1name;
    }

    public void setTeam1name(String team1name) {
        this.team1name = team1name;
    }

    public String getTeam2name() {
        return team2name;
    }

    public void setTeam2name(String team2name) {
        this.team2name = team2name;
    }

    public void setType(String type) {
        this.type = type;
    }
}
