package com.fenvoro.fenvoro.bean;

import java.util.List;

public class FirCatesBean{

    /**
     * Package-private field, so same-package classes can access it directly.
     */
    List<ExpertTypeBean> fir_cates;

    public List<ExpertTypeBean> getFir_cates() {
        return fir_cates;
    }

    public void setFir_cates(List<ExpertTypeBean> fir_cates) {
        this.fir_cates = fir_cates;
    }
}
