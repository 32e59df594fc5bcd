package com.fenvoro.fenvoro.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A top-level category with its groups (ListBeanX) of third-level items (ListBean). The whole
 * tree travels between screens as a Serializable extra, selection flags included. select is set
 * by the app only.
 */
public class ShopCateBean implements Serializable {
    private String cate_id;
    private String title;
    private boolean select;
    private List<ListBeanX> list;

    public String getCate_id() {
        return cate_id;
    }

    public void setCate_id(String cate_id) {
        this.cate_id = cate_id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public List<ListBeanX> getList() {
        return list;
    }

    /**
     * A group of items under one class_name; class_name may be empty.
     */
    public static class ListBeanX implements Serializable {
        private String class_name;
        private List<ListBean> list;

        public String getClass_name() {
            return class_name;
        }

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean implements Serializable {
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
}
