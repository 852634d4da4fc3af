/*
 * Category tab that opens PickerMediaActivity for images, videos or audio, with the chosen type in
 * the "type" extra, and waits for its result. On RESULT_OK with data, it reads the selected list
 * from "pickerMedia" and shows how many items were chosen.
 */
package com.game.asdwe.score.fragment;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.game.asdwe.score.R;
import com.game.asdwe.score.activity.PickerMediaActivity;
import com.game.asdwe.score.base.BaseFragment;
import com.game.asdwe.score.entity.MediaModel;

import java.util.ArrayList;

/**
 * 分类：选择图片、视频、音频
 */
public class Tab2Fragment extends BaseFragment {

    /**
     * All three buttons share this request code, so the type is carried only in the Intent and
     * cannot be told apart in the result.
     */
    private static final int REQUEST_PICKER_MEDIA = 1; // 选择媒体的请求码

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_tab2;
    }

    @Override
    protected void initViews(View view) {
        view.findViewById(R.id.btn_image).setOnClickListener(v -> openPicker(1));
        view.findViewById(R.id.btn_video).setOnClickListener(v -> openPicker(2));
        view.findViewById(R.id.btn_audio).setOnClickListener(v -> openPicker(3));
    }

    // 1-图片; 2-视频; 3-音频
    private void openPicker(int type) {
        Intent intent = new Intent(getActivity(), PickerMediaActivity.class);
        intent.putExtra("type", type);
        startActivityForResult(intent, REQUEST_PICKER_MEDIA);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_PICKER_MEDIA && resultCode == Activity.RESULT_OK && data != null) {
            // The cast to a MediaModel list is unchecked; an absent extra gives null, which the
            // next check skips. Example: two selected items show the toast text with 2.
            ArrayList<MediaModel> medias = (ArrayList<MediaModel>) data.getSerializableExtra("pickerMedia");
            if (medias != null) {
                Toast.makeText(getActivity(), "已选择" + medias.size() + "项", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
