package com.fenvoro.fenvoro.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The sub-interests offered for the categories chosen in step two; passed to step three in an
 * Intent, so it and its rows are Serializable.
 */
public class ChooseBean implements Serializable {
    private List<ChooseListBean> choose_list;

    public List<ChooseListBean> getChoose_list() {
        return choose_list;
    }

    public static class ChooseListBean implements Serializable {
        private String cate_id;
        private String cate_name;
        private boolean select;

        public String getCate_id() {
            return cate_id;
        }

        public String getCate_name() {
            return cate_name;
        }

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }
    }
}
