package com.fenvoro.fenvoro.bean;

import java.util.List;

/**
 * Expert or shop profile. Counts and amounts such as cash, agree_num, success_case and
 * customer_eval are Strings, so they must be parsed before any arithmetic.
 */
public class ExpertInfoBean {
    private String share_url;
    private String shop_choose;


    private String agree_num;

    public String getAgree_num() {
        return agree_num;
    }

    public void setAgree_num(String agree_num) {
        this.agree_num = agree_num;
    }

    public String getShare_url() {
        return share_url;
    }

    public void setShare_url(String share_url) {
        this.share_url = share_url;
    }

    public String getShop_choose() {
        return shop_choose;
    }

    public void setShop_choose(String shop_choose) {
        this.shop_choose = shop_choose;
    }


    /**
     * These fields are declared after some accessors; every field is null until set.
     */
    private String classify;
    private String classify_txt;
    private String contactnumber;
    private String cash;
    private String contact_addr;
    private String uid;
    private String shop_id;
    private String logo;
    /**
     * Typed as Object, so whatever the parser produces is kept unchanged; callers have to check
     * its runtime type before using it.
     */
    private Object rgint_logo;
    private String username;
    private String province;
    /**
     * vip_rank is a String, so ordering ranks needs parsing first.
     */
    private String vip_rank;
    private String success_case;
    private String customer_eval;
    private String details;

    /**
     * Holds CashBean, not the CaseListBean used by BaseBean's case_list.
     */
    private List<CashBean> case_list;
    /**
     * An array that is stored and returned without copying, so writes to its elements change this
     * bean. It is null if never set.
     */
    private String[] synopsis;

    public String getClassify() {
        return classify;
    }

    public void setClassify(String classify) {
        this.classify = classify;
    }

    public String getClassify_txt() {
        return classify_txt;
    }

    public void setClassify_txt(String classify_txt) {
        this.classify_txt = classify_txt;
    }

    public String getContactnumber() {
        return contactnumber;
    }

    public void setContactnumber(String contactnumber) {
        this.contactnumber = contactnumber;
    }

    public String getCash() {
        return cash;
    }

    public void setCash(String cash) {
        this.cash = cash;
    }

    public List<CashBean> getCase_list() {
        return case_list;
    }

    public void setCase_list(List<CashBean> case_list) {
        this.case_list = case_list;
    }

    public String getContact_addr() {
        return contact_addr;
    }

    public void setContact_addr(String contact_addr) {
        this.contact_addr = contact_addr;
    }

    public String[] getSynopsis() {
        return synopsis;
    }

    public void setSynopsis(String[] synopsis) {
        this.synopsis = synopsis;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getShop_id() {
        return shop_id;
    }

    public void setShop_id(String shop_id) {
        this.shop_id = shop_id;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public Object getRgint_logo() {
        return rgint_logo;
    }

    public void setRgint_logo(Object rgint_logo) {
        this.rgint_logo = rgint_logo;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getVip_rank() {
        return vip_rank;
    }

    public void setVip_rank(String vip_rank) {
        this.vip_rank = vip_rank;
    }

    public String getSuccess_case() {
        return success_case;
    }

    public void setSuccess_case(String success_case) {
        this.success_case = success_case;
    }

    public String getCustomer_eval() {
        return customer_eval;
    }

    public void setCustomer_eval(String customer_eval) {
        this.customer_eval = customer_eval;
    }

    public String getDetails() {
        return details;
    }

    public void setDetails(String details) {
        this.details = details;
    }

}
