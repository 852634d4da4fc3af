/*
 * Immutable pair of a content URI string and a display name; Serializable so lists of it fit in
 * Intent extras.
 */
package com.game.asdwe.score.entity;

import java.io.Serializable;

/**
 * 本地媒体文件（图片、视频、音频），通过 "pickerMedia" 返回给调用方
 */
public class MediaModel implements Serializable {

    private final String uri;
    private final String name;

    public MediaModel(String uri, String name) {
        this.uri = uri;
        this.name = name;
    }

    public String getUri() {
        return uri;
    }

    public String getName() {
        return name;
    }
}
