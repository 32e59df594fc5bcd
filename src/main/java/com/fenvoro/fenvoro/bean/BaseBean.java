package com.fenvoro.fenvoro.bean;

import java.util.List;

/**
 * Shared holder for many different responses. Each call fills only the fields its payload carries;
 * every other field stays null, or 0 for has_task, so callers must null-check any list or object
 * before use.
 */
public class BaseBean {


    /**
     * Field names are snake_case and must stay spelled exactly as they are, since a
     * reflection-based parser maps keys by field name; renaming one leaves it null.
     */
    private String order_id;
    private String content;
    private String file_url;
    private String task_id;
    private String fid;
    private String collect_num;
    private String fund_id;
    /**
     * Two separate lists with the same element type; store_order and service_order are never
     * merged here.
     */
    private List<ShopOrderBean> store_order, service_order;
    private TaskInfoBean base;
    private List<Taskbean> task_list;
    private AuthenInfoBean info;
    private List<WorklistBean> bid_list;
    private CompleteInfoBean complete_info;
    private List<ExpertInfoBean> shoplist;
    private List<SearchHisBean> history_kw;
    /**
     * A primitive int, so an absent value reads as 0, not null.
     */
    private int has_task;
    private List<TaskLikeBean> like_list, join_list;
    private List<ShopListBean> store_list;
    private List<ShopServiceBean> service_list;
    private List<ShopCateBean> cate_list;
    /**
     * store_list, recom_list and attention_list all hold ShopListBean, so code accepting that type
     * can handle any of the three.
     */
    private List<ShopListBean> recom_list;
    /**
     * Capitalised field name. The accessors are getShopHome and setShopHome, and the setter
     * assigns without this. because its parameter differs in case.
     */
    private List<ShopHomeBean> ShopHome;
    private FundInfoBean fund_info;
    private List<FundBean> fund_list;
    private ShopInfoBean store_info;
    private ShopServiceInfoBean service_info;
    /**
     * This is the package-level AboutBean, not ProtocolBean.AboutBean, which is nested and not
     * imported here.
     */
    private AboutBean about;
    private List<HomeRecommenBean> recommen_list;

    public CompleteInfoBean getComplete_info() {
        return complete_info;
    }

    public void setComplete_info(CompleteInfoBean complete_info) {
        this.complete_info = complete_info;
    }

    /**
     * Returns the stored list itself, not a copy, so changes made by the caller show up in this
     * bean. The same holds for every list getter here.
     */
    public List<OffLineBean> getList() {
        return list;
    }

    public void setList(List<OffLineBean> list) {
        this.list = list;
    }

    private List<OffLineBean> list;
    private String sign;

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public FundInfoBean getFund_info() {
        return fund_info;
    }

    public void setFund_info(FundInfoBean fund_info) {
        this.fund_info = fund_info;
    }

    public List<FundBean> getFund_list() {
        return fund_list;
    }

    public void setFund_list(List<FundBean> fund_list) {
        this.fund_list = fund_list;
    }

    public List<TaskLikeBean> getLike_list() {
        return like_list;
    }

    public void setLike_list(List<TaskLikeBean> like_list) {
        this.like_list = like_list;
    }

    public List<TaskLikeBean> getJoin_list() {
        return join_list;
    }

    public void setJoin_list(List<TaskLikeBean> join_list) {
        this.join_list = join_list;
    }

    public TaskInfoBean getBase() {
        return base;
    }

    public void setBase(TaskInfoBean base) {
        this.base = base;
    }

    public AboutBean getAbout() {
        return about;
    }

    public List<SearchHisBean> getHistory_kw() {
        return history_kw;
    }

    public void setHistory_kw(List<SearchHisBean> history_kw) {
        this.history_kw = history_kw;
    }

    public void setAbout(AboutBean about) {
        this.about = about;
    }

    public List<HomeRecommenBean> getRecommen_list() {
        return recommen_list;
    }

    public void setRecommen_list(List<HomeRecommenBean> recommen_list) {
        this.recommen_list = recommen_list;
    }

    public ShopServiceInfoBean getService_info() {
        return service_info;
    }

    public void setService_info(ShopServiceInfoBean service_info) {
        this.service_info = service_info;
    }

    public ShopInfoBean getStore_info() {
        return store_info;
    }

    public void setStore_info(ShopInfoBean store_info) {
        this.store_info = store_info;
    }

    public String getCollect_num() {
        return collect_num;
    }

    public void setCollect_num(String collect_num) {
        this.collect_num = collect_num;
    }

    public String getFid() {
        return fid;
    }

    public void setFid(String fid) {
        this.fid = fid;
    }

    public String getFund_id() {
        return fund_id;
    }

    public void setFund_id(String fund_id) {
        this.fund_id = fund_id;
    }

    public List<ShopListBean> getRecom_list() {
        return recom_list;
    }

    public void setRecom_list(List<ShopListBean> recom_list) {
        this.recom_list = recom_list;
    }

    public List<ShopServiceBean> getCollect_list() {
        return collect_list;
    }

    public void setCollect_list(List<ShopServiceBean> collect_list) {
        this.collect_list = collect_list;
    }

    private List<ShopServiceBean> collect_list;

    public List<EvalueListBean> getEvalue_list() {
        return evalue_list;
    }

    public void setEvalue_list(List<EvalueListBean> evalue_list) {
        this.evalue_list = evalue_list;
    }

    public List<CaseListBean> getCase_list() {
        return case_list;
    }

    public void setCase_list(List<CaseListBean> case_list) {
        this.case_list = case_list;
    }

    private List<EvalueListBean> evalue_list;
    /**
     * case_list here holds CaseListBean, while ExpertInfoBean has a case_list of CashBean; the two
     * are different types.
     */
    private List<CaseListBean> case_list;


    private List<RefundCatesBean> refund_cates;

    public List<RefundCatesBean> getRefund_cates() {
        return refund_cates;
    }

    public void setRefund_cates(List<RefundCatesBean> refund_cates) {
        this.refund_cates = refund_cates;
    }

    /**
     * status is a String here but an int in FundInfoBean, so values from the two cannot be
     * compared directly.
     */
    private String status;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public AuthenInfoBean getInfo() {
        return info;
    }

    public void setInfo(AuthenInfoBean info) {
        this.info = info;
    }


    public List<ShopOrderBean> getStore_order() {
        return store_order;
    }

    public void setStore_order(List<ShopOrderBean> store_order) {
        this.store_order = store_order;
    }

    public List<ShopOrderBean> getService_order() {
        return service_order;
    }

    public void setService_order(List<ShopOrderBean> service_order) {
        this.service_order = service_order;
    }

    public List<ShopListBean> getStore_list() {
        return store_list;
    }

    public void setStore_list(List<ShopListBean> store_list) {
        this.store_list = store_list;
    }

    public List<ShopServiceBean> getService_list() {
        return service_list;
    }

    public void setService_list(List<ShopServiceBean> service_list) {
        this.service_list = service_list;
    }

    public List<ShopCateBean> getCate_list() {
        return cate_list;
    }

    public void setCate_list(List<ShopCateBean> cate_list) {
        this.cate_list = cate_list;
    }

    public List<ShopHomeBean> getShopHome() {
        return ShopHome;
    }

    public void setShopHome(List<ShopHomeBean> shopHome) {
        ShopHome = shopHome;
    }

    public int getHas_task() {
        return has_task;
    }

    public void setHas_task(int has_task) {
        this.has_task = has_task;
    }

    public List<Taskbean> getTask_list() {
        return task_list;
    }

    public void setTask_list(List<Taskbean> task_list) {
        this.task_list = task_list;
    }

    public String getOrder_id() {
        return order_id;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getFile_url() {
        return file_url;
    }

    public void setFile_url(String file_url) {
        this.file_url = file_url;
    }

    public String getTask_id() {
        return task_id;
    }

    public void setTask_id(String task_id) {
        this.task_id = task_id;
    }

    public List<WorklistBean> getBid_list() {
        return bid_list;
    }

    public void setBid_list(List<WorklistBean> bid_list) {
        this.bid_list = bid_list;
    }

    public List<ExpertInfoBean> getShoplist() {
        return shoplist;
    }

    public void setShoplist(List<ExpertInfoBean> shoplist) {
        this.shoplist = shoplist;
    }
    private List<ImageBean> pic_list;
    private List<ShopListBean> attention_list;

    public List<ImageBean> getPic_list() {
        return pic_list;
    }

    public void setPic_list(List<ImageBean> pic_list) {
        this.pic_list = pic_list;
    }

    public List<ShopListBean> getAttention_list() {
        return attention_list;
    }

    public void setAttention_list(List<ShopListBean> attention_list) {
        this.attention_list = attention_list;
    }
}
