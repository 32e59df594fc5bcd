package com.fenvoro.fenvoro.utils.view;

/**
 * Contract for screens that report messages as an alert dialog, a short toast or a long toast.
 */
public interface BaseView {
    /**
     * 显示弹出框
     *
     * @param message
     */
    void showAlert(String message);

    /**
     * 显示 toast
     *
     * @param message
     */
    void showToast(String message);

    /**
     * 显示长 tost
     *
     * @param message
     */
    void showLongToast(String message);
}
