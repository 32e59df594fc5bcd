package com.fenvoro.fenvoro.bean;

import java.util.List;

/**
 * The interest categories from GET_COMPLETE_CATE.
 */
public class CompleteBean {
    private List<CateListBean> cate_list;

    public List<CateListBean> getCate_list() {
        return cate_list;
    }
}
