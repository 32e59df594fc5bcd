package com.fenvoro.fenvoro.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;
import java.util.List;

/**
 * Row model for a multi-type list: getItemType() returns STEP, which picks the row layout. The
 * same class also carries the fund order data, so one object is both data and row kind.
 */
public class FundInfoBean implements MultiItemEntity {
    /**
     * View-type codes 1 to 5 for STEP; each needs a layout registered in the adapter that shows
     * these rows.
     */
    public static final  int TEP_STAR=1;
    public static final  int TEP_EDN=2;
    public static final  int TEP_NORMAL_TITLE=3;
    public static final  int TEP_NORMAL_EDN=4;
    public static final  int TEP_NORMAL_STAGE=5;

    private String showTitle;
    /**
     * Row kind, separate from stage. It is 0 until set, and 0 matches none of the codes above.
     */
    private int STEP;
    private String mobile;
    private String sign_time;
    private String bid_id;
    private int store_id;
    private String contract_url;
    /**
     * status and store_level are ints here, so missing values read as 0.
     */
    private int status;
    private int store_level;
    private String hire_time;
    private String end_time;
    private EvalBean eval;
    private int stage;//当前阶段
    private List<StagesBean> stages;

    public String getStore_name() {
        return store_name;
    }

    public void setStore_name(String store_name) {
        this.store_name = store_name;
    }

    private String store_name;

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getSign_time() {
        return sign_time;
    }

    public void setSign_time(String sign_time) {
        this.sign_time = sign_time;
    }

    public String getBid_id() {
        return bid_id;
    }

    public void setBid_id(String bid_id) {
        this.bid_id = bid_id;
    }

    public int getStore_id() {
        return store_id;
    }

    public void setStore_id(int store_id) {
        this.store_id = store_id;
    }

     public String getGiveup_reason() {
        return giveup_reason;
    }

    public void setGiveup_reason(String giveup_reason) {
        this.giveup_reason = giveup_reason;
    }

    private String giveup_reason;

    public String getContract_url() {
        return contract_url;
    }

    public void setContract_url(String contract_url) {
        this.contract_url = contract_url;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }


    public int getStore_level() {
        return store_level;
    }

    public void setStore_level(int store_level) {
        this.store_level = store_level;
    }

    public String getHire_time() {
        return hire_time;
    }

    public void setHire_time(String hire_time) {
        this.hire_time = hire_time;
    }

    public String getEnd_time() {
        return end_time;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }

    public EvalBean getEval() {
        return eval;
    }

    public void setEval(EvalBean eval) {
        this.eval = eval;
    }

    public int getStage() {
        return stage;
    }

    public void setStage(int stage) {
        this.stage = stage;
    }

    public boolean isSel() {
        return isSel;
    }

    public void setSel(boolean sel) {
        isSel = sel;
    }

    /**
     * Selection state, false by default; the accessors are isSel() and setSel(), following the
     * boolean bean pattern.
     */
    private boolean isSel;



    public List<StagesBean> getStages() {
        return stages;
    }

    public void setStages(List<StagesBean> stages) {
        this.stages = stages;
    }

    public static class EvalBean {

        /**
         * Scores and addtime are Strings; parse them before comparing or summing.
         */
        private String score_a;
        private String score_s;
        private String evalue;
        private String score_q;
        private String addtime;

        public String getEvalue() {
            return evalue;
        }

        public void setEvalue(String evalue) {
            this.evalue = evalue;
        }

        public String getScore_a() {
            return score_a;
        }

        public void setScore_a(String score_a) {
            this.score_a = score_a;
        }

        public String getScore_s() {
            return score_s;
        }

        public void setScore_s(String score_s) {
            this.score_s = score_s;
        }

        public String getScore_q() {
            return score_q;
        }

        public void setScore_q(String score_q) {
            this.score_q = score_q;
        }

        public String getAddtime() {
            return addtime;
        }

        public void setAddtime(String addtime) {
            this.addtime = addtime;
        }
    }

    /**
     * Serializable on its own, unlike FundInfoBean and EvalBean, so a single stage can be
     * serialized without its parent.
     */
    public static class StagesBean implements Serializable {

        /**
         * stage_money is a double but payed_money is a float. Mixing them widens the float, so
         * 0.1f reads as 0.10000000149011612, and equality tests between the two can fail.
         */
        private double stage_money;
        private String stage_id;
        private float payed_money;
        private String period;
        private String stage_time;
        private String asktime;
        private String stage_name;
        /**
         * Each stage carries its own stage, cur_stage and status, apart from the parent's stage
         * and status.
         */
        private int stage;

        public String getEdittime() {
            return edittime;
        }

        public void setEdittime(String edittime) {
            this.edittime = edittime;
        }

        private String edittime;


        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }
        private int status;

        public int getStage() {
            return stage;
        }

        public void setStage(int stage) {
            this.stage = stage;
        }

        public double getStage_money() {
            return stage_money;
        }

        public void setStage_money(double stage_money) {
            this.stage_money = stage_money;
        }

        public String getStage_id() {
            return stage_id;
        }

        public void setStage_id(String stage_id) {
            this.stage_id = stage_id;
        }

        public float getPayed_money() {
            return payed_money;
        }

        public void setPayed_money(float payed_money) {
            this.payed_money = payed_money;
        }

        public String getPeriod() {
            return period;
        }

        public void setPeriod(String period) {
            this.period = period;
        }

        public String getStage_time() {
            return stage_time;
        }

        public void setStage_time(String stage_time) {
            this.stage_time = stage_time;
        }

        public String getAsktime() {
            return asktime;
        }

        public void setAsktime(String asktime) {
            this.asktime = asktime;
        }

        public String getStage_name() {
            return stage_name;
        }

        public void setStage_name(String stage_name) {
            this.stage_name = stage_name;
        }

        public int getCur_stage() {
            return cur_stage;
        }

        public void setCur_stage(int cur_stage) {
            this.cur_stage = cur_stage;
        }

        private int cur_stage;
    }

    public String getShowTitle() {
        return showTitle;
    }

    public void setShowTitle(String showTitle) {
        this.showTitle = showTitle;
    }

    public int getSTEP() {
        return STEP;
    }

    public void setSTEP(int STEP) {
        this.STEP = STEP;
    }

    @Override
    public int getItemType() {
        // Every branch returns STEP itself, so the result is always STEP. A value outside 1 to 5,
        // including the unset 0, passes through unchanged.
        if (STEP==TEP_STAR){
            return  TEP_STAR;
        }else if (STEP==TEP_EDN){
            return  TEP_EDN;
        }else if (STEP==TEP_NORMAL_TITLE){
            return  TEP_NORMAL_TITLE;
        }else if (STEP==TEP_NORMAL_EDN){
            return  TEP_NORMAL_EDN;
        }else if (STEP==TEP_NORMAL_STAGE){
            return  TEP_NORMAL_STAGE;
        }

        return  STEP;
    }

}
