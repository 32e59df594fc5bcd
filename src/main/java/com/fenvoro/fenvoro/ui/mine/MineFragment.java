package com.fenvoro.fenvoro.ui.mine;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.fenvoro.fenvoro.App;
import com.fenvoro.fenvoro.R;
import com.fenvoro.fenvoro.base.BaseFragment;
import com.fenvoro.fenvoro.bean.UserBean;
import com.fenvoro.fenvoro.ui.mine.authen.AuthenActivity;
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
        UserBean user = App.getUsers(getSelfActivity());
        nameTxt.setText(user.getNickname());
        phoneTxt.setText(user.getMobile());
        view.findViewById(R.id.mine_authen).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getSelfActivity(), AuthenActivity.class));
            }
        });
        view.findViewById(R.id.my_task_txt).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivityLeft(new Intent(getSelfActivity(), MyTaskActivity.class));
            }
        });
        view.findViewById(R.id.send_task_txt).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivityLeft(new Intent(getSelfActivity(), SendTaskActivity.class));
            }
        });
    }

    @Override
    protected Activity getSelfActivity() {
        return getActivity();
    }

    @Override
    public String getFragTag() {
        return null;
    }
}
