/*
 * Holds a parsed config response: a status code, a string map of config values and two int flags.
 */
package com.game.asdwe.score.entity;

import java.util.Map;

/**
 * 配置服务器 api/queryConfigByKey 的返回：{"code":200,"obj":{...},"closeAd":0,"vacation":0}
 */
public class AdConfigModel {

    /**
     * Only getters exist; nothing here assigns the fields, so they stay 0 or null unless set from
     * outside the class.
     */
    private int code;
    private Map<String, String> obj;
    private int closeAd;
    private int vacation;

    public int getCode() {
        return code;
    }

    public Map<String, String> getObj() {
        return obj;
    }

    public int getCloseAd() {
        return closeAd;
    }

    public int getVacation() {
        return vacation;
    }
}
