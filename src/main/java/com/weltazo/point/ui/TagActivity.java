/*
 * Lets the logged-in user pick tags and a gender, then saves them. initViews builds the grid
 * adapter from the user's current tag ids and sets the gender buttons from whether id "3" is
 * selected, and loadTags starts TagLoadRunnable with TagListHandler on a new thread. Saving merges
 * the user's earlier tags with the new selection, multiplies the numeric ids into one number and
 * hands everything to ModifyTagRunnable on a new thread. The save button, the back key and
 * finishView all run the same save.
 */
package com.weltazo.point.ui;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.weltazo.point.R;
import com.weltazo.point.adapter.TagAdapter;
import com.weltazo.point.bean.Tag;
import com.weltazo.point.widget.LoadingDialog;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 更新标签页面，包括性别选择
 */
public class TagActivity extends BaseActivity implements View.OnClickListener {
    /**
     * 标签列表
     */
    List<Tag> tagList;

    /**
     * 标签适配器
     */
    TagAdapter tagAdapter;//适配器
    /**
     * 标签列表视图
     */
    private GridView tagGridView;
    /**
     * 标签加载动画
     */
    LoadingDialog loadingDialog;

    /**
     * 保存标签按钮
     */
    Button saveButton;

    /**
     * 性别选择
     */
    private RadioGroup genderGroup;
    /**
     * 性别选择-男
     */
    private RadioButton boyButton;

    /**
     * 性别选择-女
     */
    private RadioButton girlButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tag_activity);
        initViews();
        loadTags();
    }

    /**
     * 加载控件及初始化的方法
     */
    private void initViews() {

        tagGridView = (GridView) findViewById(R.id.mytags_gridView);//tag列表
        saveButton = (Button) findViewById(R.id.save_button);
        saveButton.setOnClickListener(this);
        genderGroup = (RadioGroup) findViewById(R.id.radiogroup);
        boyButton = (RadioButton) findViewById(R.id.boy_radiobutton);
        girlButton = (RadioButton) findViewById(R.id.girl_radiobutton);
        tagList = new ArrayList<Tag>();//新建的标签集合
        // A null id string becomes empty, so the adapter always receives a string.
        String tag = app.getLoginUser().getSelfTagPrimes() == null ? "" : app.getLoginUser()
                .getSelfTagPrimes();//获取标签
        tagAdapter = new TagAdapter(this, tagList, tag);
        tagGridView.setAdapter(tagAdapter);//给标签集合设置适配器
        // Id "3" selected means girl; every other case, including no tags, defaults to boy.
        if (tagAdapter.getSelectedIds().contains("3")) {
            girlButton.setChecked(true);
            boyButton.setChecked(false);
        } else {
            boyButton.setChecked(true);
            girlButton.setChecked(false);
        }
    }

    /**
     * 在后台线程加载标签
     */
    private void loadTags() {
        TagListHandler handler = new TagListHandler(this);
        TagLoadRunnable task = new TagLoadRunnable(this, handler);
        new Thread(task).start();

    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.save_button:
                saveTags();
                break;
        }
    }

    /**
     * 提交标签
     */
    private void saveTags() {
        /**
         * 获取当前用户所有标签
         */

        String tempAllTagNamesString = app.getLoginUser().getTagPrimes() == null ? ""
                : app.getLoginUser().getTagPrimes();
        // Both strings are split on ASCII or full-width commas and trimmed; an empty string yields
        // one empty entry, which the later remove("") drops.
        String tempAllTagIdsString = app.getLoginUser().getSelfTagPrimes() == null ? ""
                : app.getLoginUser().getSelfTagPrimes();
        String[] tempAllTemNames = tempAllTagNamesString.split("[,，]");
        Set<String> tagSet = new HashSet<String>();
        for (int i = 0; i < tempAllTemNames.length; i++) {
            tagSet.add(tempAllTemNames[i].trim());
        }
        Set<String> idSet = new HashSet<String>();
        String[] tempAllTemIds = tempAllTagIdsString.split("[,，]");
        for (int i = 0; i < tempAllTemIds.length; i++) {
            idSet.add(tempAllTemIds[i].trim());
        }
        /**
         * 获取新添加标签
         */
        Set<String> newTagList = tagAdapter.getSelectedIds();
        // Gender is kept as a tag: boy keeps "2" and drops "3", girl the reverse, so exactly one
        // of the two ends up in the selection.
        if (genderGroup.getCheckedRadioButtonId() == R.id.boy_radiobutton) {
            newTagList.remove("3");
            newTagList.add("2");
        } else {
            newTagList.remove("2");
            newTagList.add("3");
        }
        /**
         * 获取所有标签
         *
         */
        Set<String> tagIdSet = new HashSet<String>();
        tagIdSet.addAll(tagSet);
        // Start from existing names and drop anything that is also an id or blank, then add the
        // new selection.
        tagIdSet.removeAll(idSet);
        tagIdSet.remove("");
        tagIdSet.addAll(newTagList);
        String[] tagIds = tagIdSet.toArray(new String[tagIdSet.size()]);
        long tagCount = 1;
        for (int i = 0; i < tagIds.length; i++) {
            int id;
            try {
                id = Integer.parseInt(tagIds[i]);
            } catch (NumberFormatException e) {
                id = 1;
                e.printStackTrace();
            }
            // tagCount is the product of all ids, and a non-numeric id counts as 1. Example:
            // {"2","5","7"} gives 70. It is a long, so ten or more tags don't wrap.
            tagCount *= id;
        }

        // A set prints as "[2, 5, 7]"; dropping the brackets and all whitespace gives "2,5,7", in
        // the HashSet's iteration order.
        String allTags = tagIdSet.toString().replace("[", "").replace("]", "")
                .replaceAll("\\s*", "");
        /**
         * 获取新添加的标签
         */

        String addTagList = newTagList.toString().replace("[", "")
                .replace("]", "").replaceAll("\\s*", "");
        showLoadingDialog();
        // Clicks stay off while saving so another tap does not start a second save thread; the
        // handler gets both joined strings.
        saveButton.setClickable(false);
        TagEditHandler handler = new TagEditHandler(this, allTags, addTagList);
        Runnable task = new ModifyTagRunnable(this, tagCount, allTags,
                addTagList, handler);
        new Thread(task).start();

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back saves first and consumes the key instead of closing at once.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            saveTags();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 显示加载对话框
     */
    private void showLoadingDialog() {
        loadingDialog = new LoadingDialog(this);
        loadingDialog.show();
    }

    @Override
    public void finishView(View v) {
        // Overridden so this close path saves as well.
        saveTags();

    }

}
