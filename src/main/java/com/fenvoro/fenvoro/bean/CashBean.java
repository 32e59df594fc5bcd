package com.fenvoro.fenvoro.bean;

/**
 * One case in an expert's profile. case_cash is in ten-thousands and case_cycle in days, both as
 * Strings.
 */
public class CashBean {
    private String case_title;
    private String case_cash;
    private String case_cycle;

    public String getCase_title() {
        return case_title;
    }

    public String getCase_cash() {
        return case_cash;
    }

    public String getCase_cycle() {
        return case_cycle;
    }
}
