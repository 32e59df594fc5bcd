/*
 * Fills in the name and phone of the stored user in initView and turns taps on the listed entries
 * into screen starts. The binding routes every listed id to click, which switches on the id and
 * opens the matching activity with startActivityLeft.
 */
package com.fenvoro.fenvoro.ui.mine;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fenvoro.fenvoro.App;
import com.fenvoro.fenvoro.R;
import com.fenvoro.fenvoro.base.BaseFragment;
import com.fenvoro.fenvoro.bean.UserBean;
import com.fenvoro.fenvoro.ui.mine.action.MyActionActivity;
import com.fenvoro.fenvoro.ui.mine.authen.AuthenActivity;
import com.fenvoro.fenvoro.ui.mine.collect.MyCollectActivity;
import com.fenvoro.fenvoro.ui.mine.edit.EditInfoActivity;
import com.fenvoro.fenvoro.ui.mine.offline.MyOfflineActivity;
import com.fenvoro.fenvoro.ui.mine.task.MyTaskActivity;
import com.fenvoro.fenvoro.ui.mine.task.SendTaskActivity;

/**
 * The "mine" tab: the logged-in user and the entries to the screens under ui/mine.
 */
public class MineFragment extends BaseFragment {
    @BindView(R.id.name_txt)
    TextView nameTxt;
    @BindView(R.id.phone_txt)
    TextView phoneTxt;

    @Override
    protected int getLayoutId() {
        return R.layout.mine_layout;
    }

    @Override
    protected void initView(View view) {
        // getSelfActivity returns the host activity, so this read needs the fragment to be
        // attached.
        UserBean user = App.getUsers(getSelfActivity());
        // Nickname and mobile are shown as stored, with no formatting.
        nameTxt.setText(user.getNickname());
        phoneTxt.setText(user.getMobile());
    }

    /**
     * Every id listed here gets a listener from MineFragment_ViewBinding; an id with no case in
     * the switch below is bound but does nothing when tapped.
     */
    @OnClick({R.id.mine_info, R.id.mine_authen, R.id.my_task_txt, R.id.send_task_txt, R.id.mine_action,
            R.id.mine_collect, R.id.mine_offline, R.id.mine_faceback})
    public void click(View view) {
        // Each case starts one screen, and none of them passes extras.
        switch (view.getId()) {
            case R.id.mine_info:
                startActivityLeft(new Intent(getActivity(), EditInfoActivity.class));
                break;
            case R.id.mine_authen:
                startActivityLeft(new Intent(getActivity(), AuthenActivity.class));
                break;
            case R.id.my_task_txt:
                startActivityLeft(new Intent(getActivity(), MyTaskActivity.class));
                break;
            case R.id.send_task_txt:
                startActivityLeft(new Intent(getActivity(), SendTaskActivity.class));
                break;
            case R.id.mine_action:
                startActivityLeft(new Intent(getActivity(), MyActionActivity.class));
                break;
            case R.id.mine_collect:
                startActivityLeft(new Intent(getActivity(), MyCollectActivity.class));
                break;
            case R.id.mine_offline:
                startActivityLeft(new Intent(getActivity(), MyOfflineActivity.class));
                break;
            case R.id.mine_faceback:
                // FaceBackActivity has no import, so it is in this package.
                startActivityLeft(new Intent(getActivity(), FaceBackActivity.class));
                break;
        }
    }

    @Override
    protected Activity getSelfActivity() {
        return getActivity();
    }

    /**
     * No tag is given for this fragment.
     */
    @Override
    public String getFragTag() {
        return null;
    }
}
