/*
 * Builds the fixed list of eight entries for the mine-page grid. Each UserIconBean gets a type
 * code from 1 to 8, a mipmap icon and a Chinese label, and is added in that order, so list index i
 * always holds type i + 1. MineFragmentAdapter takes a list of this bean type and binds one icon
 * and label per position.
 */
package com.zc.hubei_news.modules.adapter;

import com.zc.hubei_news.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 给RecyclerView.Item直接赋值
 */
public class BeanUtils {


    /**
     * Returns a new list on every call. The local variable is pointed at a fresh bean before each
     * entry, so no two entries share an instance. A caller that maps a tapped position back to an
     * action can rely on the order: position 7, for example, is type 8 with the settings icon and
     * label.
     */
    public List<UserIconBean> MineList() {
        List<UserIconBean> list = new ArrayList<>();
        UserIconBean userIconBean = new UserIconBean();
        userIconBean.setType(1);
        userIconBean.setPhoto(R.mipmap.icon_sc);
        userIconBean.setName("收藏");
        list.add(userIconBean);

        userIconBean = new UserIconBean();
        userIconBean.setType(2);
        userIconBean.setPhoto(R.mipmap.icon_xx);
        userIconBean.setName("消息");
        list.add(userIconBean);

        userIconBean = new UserIconBean();
        userIconBean.setType(3);
        userIconBean.setPhoto(R.mipmap.icon_history);
        userIconBean.setName("历史");
        list.add(userIconBean);

        userIconBean = new UserIconBean();
        userIconBean.setType(4);
        userIconBean.setPhoto(R.mipmap.icon_bl);
        userIconBean.setName("热点");
        list.add(userIconBean);

        userIconBean = new UserIconBean();
        userIconBean.setType(5);
        userIconBean.setPhoto(R.mipmap.icon_ls);
        userIconBean.setName("报料");
        list.add(userIconBean);

        userIconBean = new UserIconBean();
        userIconBean.setType(6);
        userIconBean.setPhoto(R.mipmap.icon_pl);
        userIconBean.setName("评论");
        list.add(userIconBean);

        userIconBean = new UserIconBean();
        userIconBean.setType(7);
        userIconBean.setPhoto(R.mipmap.icon_look_cover);
        userIconBean.setName("封面");
        list.add(userIconBean);

        userIconBean = new UserIconBean();
        userIconBean.setType(8);
        userIconBean.setPhoto(R.mipmap.icon_mine_setting);
        userIconBean.setName("设置");
        list.add(userIconBean);
        return list;
    }

}
