/*
 * Shows a four-column grid of local images, videos or audio and returns the items the user picks
 * to the calling screen. initViews reads the type, max and min extras, sets up the top bar and
 * builds the MediaAdapter with the max limit. It also sets the permission callback, while loadData
 * starts a load only if storage access is already granted. Each loader passes its list to the
 * adapter, then updateEmptyState chooses between the grid and the empty view. The confirm button
 * checks the selection count before returning the picked items under the "pickerMedia" extra.
 */
package com.game.asdwe.score.activity

import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.game.asdwe.score.R
import com.game.asdwe.score.ResourceIds
import com.game.asdwe.score.adapter.MediaAdapter
import com.game.asdwe.score.base.AppContext
import com.game.asdwe.score.entity.MediaModel
import com.game.asdwe.score.util.MediaLoader
import com.qmuiteam.qmui.widget.QMUIEmptyView
import com.qmuiteam.qmui.widget.QMUITopBarLayout
import lib.permission.core.OnPermissionCallback
import lib.permission.core.PermissionHelper
import java.util.ArrayList

class PickerMediaActivity : AppContext() {

    // 1 = images, 2 = videos, anything else = audio
    private var type = 1
    /**
     * Set in initViews from type and reused in the title, tips and empty-view texts, so it must be
     * assigned before any of those run.
     */
    private lateinit var title: String

    private lateinit var adapter: MediaAdapter

    /**
     * Defaults to 1 when the caller passes no "max" extra; the adapter receives this value and
     * raises onMaxSelected when the limit is hit.
     */
    private var maxCount = 1
    /**
     * Checked only in confirmSelection, not while the user is selecting.
     */
    private var minCount = 1

    override fun getLayoutId(): Int = R.layout.activity_picker_media

    override fun initViews() {
        findViewById<QMUITopBarLayout>(
            ResourceIds.top_bar
        ).addLeftBackImageButton().setOnClickListener { finish() }
        findViewById<QMUITopBarLayout>(
            ResourceIds.top_bar
        ).addRightTextButton(
            "确定",
            R.id.top_bar_right_text
        ).setOnClickListener { confirmSelection() }

        // Missing extras keep the defaults, so a caller that sends nothing gets images with title
        // "图片" and a one-item limit.
        type = intent.getIntExtra("type", type)
        title = when (type) {
            1 -> "图片"
            2 -> "视频"
            else -> "音频"
        }
        findViewById<QMUITopBarLayout>(
            ResourceIds.top_bar).setTitle("选择$title")

        maxCount = intent.getIntExtra("max", maxCount)
        minCount = intent.getIntExtra("min", minCount)
        // The adapter starts empty, and a loader callback fills it later. With max 9 and type 1,
        // reaching the limit shows the tip "最多9张图片".
        adapter = MediaAdapter(mutableListOf(), maxCount).apply {
            setOnMaxSelectedListener(object : MediaAdapter.OnMaxSelectedListener {
                override fun onMaxSelected() {
                    val unit = if (type == 1) "张" else "个"
                    showTip(
                        findViewById<QMUITopBarLayout>(ResourceIds.top_bar),
                        "最多${maxCount}$unit$title"
                    )
                }
            })
        }

        findViewById<RecyclerView>(ResourceIds.recycler_picker_media).layoutManager =
            GridLayoutManager(this, 4)

        findViewById<RecyclerView>(ResourceIds.recycler_picker_media).adapter = adapter

        // The cast assumes the grid's default item animator. Turning off change animations makes
        // changed items redraw in place instead of crossfading.
        val animator = findViewById<RecyclerView>(ResourceIds.recycler_picker_media).itemAnimator
        (animator as SimpleItemAnimator).supportsChangeAnimations = false

        // This callback loads media only for the current type once all permissions are reported
        // granted.
        val permissionRequest = PermissionHelper.with(this)
        permissionRequest.addPermission("android.permission.MANAGE_EXTERNAL_STORAGE")
        permissionRequest.setCallback(object : OnPermissionCallback {
            override fun onGranted(permissions: MutableList<String>, all: Boolean) {
                // Media loads only when onGranted reports all as true. Otherwise, and from onDenied,
                // the grid area shows the permission prompt.
                if (all) {
                    when (type) {
                        1 -> loadImages()
                        2 -> loadVideos()
                        else -> loadAudios()
                    }
                } else {
                    showPermissionPrompt()
                }
            }

            override fun onDenied(permissions: MutableList<String>, never: Boolean) {
                showPermissionPrompt()
            }
        })
    }

    override fun loadData() {
        super.loadData()

        if (PermissionHelper.isGranted(
                this,
                "android.permission.MANAGE_EXTERNAL_STORAGE"
            )
        ) {
            // The first argument true shows a progress indicator with "正在加载...". It stays until
            // updateEmptyState replaces or hides it.
            findViewById<QMUIEmptyView>(ResourceIds.empty_view).show(
                true,
                "正在加载...",
                null,
                null,
                null
            )

            // Here type 2 loads videos, 3 loads audio and any other value loads images. The
            // loading view is shown only when the isGranted check passes.
            when (type) {
                2 -> loadVideos()
                3 -> loadAudios()
                else -> loadImages()
            }
        }
    }

    /**
     * Runs after each load. A non-empty list hides the empty view and shows the grid. An empty
     * list shows "暂无$title" with no progress indicator.
     */
    private fun updateEmptyState() {
        if (adapter.getItemCount() > 0) {
            findViewById<QMUIEmptyView>(ResourceIds.empty_view).hide()
            findViewById<RecyclerView>(ResourceIds.recycler_picker_media).visibility =
                View.VISIBLE
        } else {
            findViewById<QMUIEmptyView>(ResourceIds.empty_view).show(
                false,
                "暂无$title", null, null, null
            )
        }
    }

    /**
     * All three loaders share this pattern: the loaded list replaces the adapter's data, then the
     * empty state is refreshed.
     */
    private fun loadImages() {
        MediaLoader.loadImages(this, object : MediaLoader.MediaLoadCallback {
            override fun onLoaded(medias: ArrayList<MediaModel>) {
                adapter.setList(medias)
                updateEmptyState()
            }
        })
    }

    private fun loadVideos() {
        MediaLoader.loadVideos(this, object : MediaLoader.MediaLoadCallback {
            override fun onLoaded(medias: ArrayList<MediaModel>) {
                adapter.setList(medias)
                updateEmptyState()
            }
        })
    }

    private fun loadAudios() {
        MediaLoader.loadAudios(this, object : MediaLoader.MediaLoadCallback {
            override fun onLoaded(medias: ArrayList<MediaModel>) {
                adapter.setList(medias)
                updateEmptyState()
            }
        })
    }

    /**
     * The empty check runs before the minimum check, so no selection gets "请选择$title" even when
     * minCount is above 1.
     */
    private fun confirmSelection() {
        if (adapter.getSelectedMedia().isEmpty()) {
            showTip(
                findViewById<QMUITopBarLayout>(ResourceIds.top_bar),
                "请选择$title"
            )
            return
        }

        // For example, with min 3, type 2 and two items selected, the tip reads "最少3个视频" and
        // nothing is returned.
        if (adapter.getSelectedMedia().size < minCount) {
            showTip(
                findViewById<QMUITopBarLayout>(ResourceIds.top_bar),
                "最少" + minCount + (if (type == 1) "张" else "个") + title
            )
            return
        }

        // Inside apply, this refers to the Intent, so the selection is attached to it before
        // setResult and finish.
        Intent().apply {
            putExtra("pickerMedia", adapter.getSelectedMedia())
            setResult(RESULT_OK, this)
            finish()
        }
    }

    /**
     * Replaces the grid area with a message and a "去授权" button. Tapping the button opens the
     * permission screen for MANAGE_EXTERNAL_STORAGE.
     */
    private fun showPermissionPrompt() {
        findViewById<QMUIEmptyView>(ResourceIds.empty_view)
            .show(
                false,
                "未授予访问存储权限，无法访问本地$title！",
                "",
                "去授权",
                object : View.OnClickListener {
                    override fun onClick(v: View) {
                        PermissionHelper.startPermissionActivity(
                            this@PickerMediaActivity,
                            "android.permission.MANAGE_EXTERNAL_STORAGE"
                        )
                    }
                }
            )
    }

}
