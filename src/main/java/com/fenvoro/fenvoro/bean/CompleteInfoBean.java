package com.fenvoro.fenvoro.bean;

import java.util.List;

/**
 * The supplementary info of a requirement ("完善需求"). hold_areas and tagid are comma-separated
 * id lists; tags are the label groups offered for the requirement's category.
 */
public class CompleteInfoBean {
    private String cate_name;
    private String background;
    private String content;
    private String hold_areas;
    private String hold_areas_name;
    private String tagid;
    private List<TagsBean> tags;
    private List<FileBean> attach;

    public String getCate_name() {
        return cate_name;
    }

    public String getBackground() {
        return background;
    }

    public String getContent() {
        return content;
    }

    public String getHold_areas() {
        return hold_areas;
    }

    public String getHold_areas_name() {
        return hold_areas_name;
    }

    public String getTagid() {
        return tagid;
    }

    public List<TagsBean> getTags() {
        return tags;
    }

    public List<FileBean> getAttach() {
        return attach;
    }

    /**
     * One label group: its title and the labels to pick from.
     */
    public static class TagsBean {
        private String label;
        private List<ChildsBean> childs;

        public String getLabel() {
            return label;
        }

        public List<ChildsBean> getChilds() {
            return childs;
        }

        public static class ChildsBean {
            private String id;
            private String cate_name;

            public String getId() {
                return id;
            }

            public String getCate_name() {
                return cate_name;
            }
        }
    }
}
