package com.fenvoro.fenvoro.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Wraps the nested AboutBean, which is a different class from the package-level AboutBean used by
 * BaseBean.
 */
public class ProtocolBean   implements Serializable {


    private AboutBean about;

    public AboutBean getAbout() {
        return about;
    }

    public void setAbout(AboutBean about) {
        this.about = about;
    }

    /**
     * Static nested, so it can be created without a ProtocolBean instance. Field names, including
     * refund_proctola, are kept as spelled.
     */
    public static class AboutBean implements Serializable {

        /**
         * telephone and mobile are separate strings; either is null when absent.
         */
        private String telephone;
        private String case_proctol;
        private String offline_proctol;
        private String mobile;
        private String user_proctol;
        private String register_proctol;
        private String refund_proctola;
        private String service_proctol;
        /**
         * vip_price and vip_details are separate lists of strings; nothing here ties their sizes
         * or order together.
         */
        private List<String> vip_price;

        public String getTelephone() {
            return telephone;
        }

        public void setTelephone(String telephone) {
            this.telephone = telephone;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getUser_proctol() {
            return user_proctol;
        }

        public void setUser_proctol(String user_proctol) {
            this.user_proctol = user_proctol;
        }

        public String getService_proctol() {
            return service_proctol;
        }

        public void setService_proctol(String service_proctol) {
            this.service_proctol = service_proctol;
        }

        public String getRefund_proctola() {
            return refund_proctola;
        }

        public void setRefund_proctola(String refund_proctola) {
            this.refund_proctola = refund_proctola;
        }

        public String getRegister_proctol() {
            return register_proctol;
        }

        public void setRegister_proctol(String register_proctol) {
            this.register_proctol = register_proctol;
        }



        public String getOffline_proctol() {
            return offline_proctol;
        }

        public void setOffline_proctol(String offline_proctol) {
            this.offline_proctol = offline_proctol;
        }

        public String getCase_proctol() {
            return case_proctol;
        }

        public void setCase_proctol(String case_proctol) {
            this.case_proctol = case_proctol;
        }


        public List<String> getVip_details() {
            return vip_details;
        }

        public void setVip_details(List<String> vip_details) {
            this.vip_details = vip_details;
        }

        public List<String> getVip_price() {
            return vip_price;
        }

        public void setVip_price(List<String> vip_price) {
            this.vip_price = vip_price;
        }

        private List<String> vip_details;
    }
}
