package com.fenvoro.fenvoro.bean;

import java.util.List;

/**
 * Site information from SYSTEM_ABOUT as the home page reads it: the offline page and the banners.
 */
public class AboutBean {
    private String offline_url;
    private List<IndexBannerBean> index_banner;

    public String getOffline_url() {
        return offline_url;
    }

    public List<IndexBannerBean> getIndex_banner() {
        return index_banner;
    }

    /**
     * One banner: type "h5" opens url, otherwise target ("store_list", "service_list") picks the
     * screen.
     */
    public static class IndexBannerBean {
        private String pic;
        private String type;
        private String target;
        private String url;

        public String getPic() {
            return pic;
        }

        public String getType() {
            return type;
        }

        public String getTarget() {
            return target;
        }

        public String getUrl() {
            return url;
        }
    }
}
