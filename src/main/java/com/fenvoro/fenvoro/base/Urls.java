package com.fenvoro.fenvoro.base;

/**
 * API addresses. Every call is a form POST to BaseUrl plus the name the server routes; some calls
 * post to BaseUrl itself and name the route in the MA (or service) field.
 * BaseUrl comes from the system property "fenvoro.api"; by default it points at the replacement
 * server (stubs/server) on this machine.
 */
public class Urls {
    public static final String BaseUrl = System.getProperty("fenvoro.api", "http://127.0.0.1:8086/api/");

    /** Public address prefix of uploaded objects (the OSS bucket), ending in "/". */
    public static final String ALI_HOST = BaseUrl + "oss/";
    /**
     * The object storage's endpoint, from the system property "fenvoro.oss"; by default the host of
     * BaseUrl, with 127.0.0.1 named localhost: the OSS SDK takes an IP only with a Host header that
     * this app doesn't set, and puts to a host name as to a domain bound to the bucket (PUT /key).
     */
    public static final String OSS_ENDPOINT = System.getProperty("fenvoro.oss",
            BaseUrl.substring(0, BaseUrl.indexOf('/', BaseUrl.indexOf("//") + 2)).replace("127.0.0.1", "localhost"));
    public static final String DOWNLOAD_APP = BaseUrl + "page/download";
    public static final String USER_AGREEMENT = BaseUrl + "page/user_agreement";
    public static final String SERVICE_PHONE = "400-000-0000";

    // 登录、资料
    public static final String PHONE_LOGIN = BaseUrl + "User.PhoneLogin";
    public static final String SEND_SMS = BaseUrl + "User.SendSms";
    public static final String CHECK_SMS = BaseUrl + "User.CheckSms";
    public static final String SET_PWD = BaseUrl + "User.SetPwd";
    public static final String COMPLETE_INFO = BaseUrl + "User.CompleteInfo";
    public static final String GET_COMPLETE_CATE = BaseUrl + "User.CompleteCate";
    public static final String EDIT_PHOTO = BaseUrl + "User.EditPhoto";
    public static final String AUTHER_PERSON = BaseUrl + "Validate.Person";
    public static final String GET_AUTHER_PERSON = BaseUrl + "Validate.PersonInfo";
    public static final String AUTHER_COMPANY = BaseUrl + "Validate.Company";
    public static final String GET_AUTHER_COMPANY = BaseUrl + "Validate.CompanyInfo";
    public static final String SIGN_AGREEMENT = BaseUrl + "Desk.SignAgreement";

    // 首页
    public static final String GET_HOME_DATE = BaseUrl + "Home.Index";
    public static final String SYSTEM_ABOUT = BaseUrl + "System.About";
    public static final String PUSH_OFFLINE = BaseUrl + "Home.PushOffline";
    public static final String HOME_ACTOR = BaseUrl + "Home.Actor";
    public static final String HOME_LINK_ME = BaseUrl + "Home.LinkMe";
    public static final String HOME_DEPOSIT_ME = BaseUrl + "Home.DepositMe";
    public static final String HOME_SHOP = BaseUrl + "Home.Shop";

    // 专家、店铺、服务、案例
    public static final String GET_SHOPSERVICE_LIST = BaseUrl + "Store.List";
    public static final String EXPERT_ORDERBY = BaseUrl + "Store.OrderBy";
    public static final String GET_SHOP_TYPE = BaseUrl + "Store.Cates";
    public static final String GET_SHOP_INFO = BaseUrl + "Store.Info";
    public static final String COLLECT_SHOP = BaseUrl + "Store.Collect";
    public static final String GET_CASE_LIST = BaseUrl + "Store.CaseList";
    public static final String GET_EVALUE_LIST = BaseUrl + "Store.EvalueList";
    public static final String SEARCH_HOT = BaseUrl + "Search.Hot";
    public static final String SEARCH_HIS = BaseUrl + "Search.History";
    public static final String DEL_HIS = BaseUrl + "Search.DelHistory";
    public static final String GET_SERVICE_LIST = BaseUrl + "Service.List";
    public static final String GET_SERVICE_INfO = BaseUrl + "Service.Info";
    public static final String EMPLOY_SHOP = BaseUrl + "Service.Employ";
    public static final String GET_SERVICE_CASE_LIST = BaseUrl + "Service.CaseList";
    public static final String FIND_CASE_LIST = BaseUrl + "Case.List";

    // 需求
    public static final String SENDRELEASED_FIRST = BaseUrl + "Task.Release";
    public static final String RELEASED_LIST = BaseUrl + "Task.List";
    public static final String RELEASED_INFO = BaseUrl + "Task.Info";
    public static final String REFERSH_RELEASED = BaseUrl + "Task.Refresh";
    public static final String SEND_AGREEMENT = BaseUrl + "Task.SendAgreement";
    public static final String CHANGE_CARD = BaseUrl + "Task.ChangeCard";
    public static final String GET_COMPLETE_INFO = BaseUrl + "Task.CompleteInfo";
    public static final String GET_COMPLETE = BaseUrl + "Task.Complete";

    // 资金托管、退款
    public static final String GET_FUND_LIST = BaseUrl + "Desk.List";
    public static final String DESK_INFO = BaseUrl + "Desk.Info";
    public static final String DESK_CANCLE_ORDER = BaseUrl + "Desk.CancelOrder";
    public static final String DEPOSIT_PAY = BaseUrl + "Desk.Pay";
    public static final String DESK_PUBLIC = BaseUrl + "Desk.Public";
    public static final String DESK_ACCEPTANCE = BaseUrl + "Desk.Acceptance";
    public static final String DESK_COMMENT = BaseUrl + "Desk.Comment";
    public static final String DEFUND_REASONS = BaseUrl + "Refund.Reasons";
    public static final String DEFUND_APPLY = BaseUrl + "Refund.Apply";
    public static final String GET_DEFUND_INFO = BaseUrl + "Refund.Info";
    public static final String DEFUND_CHANGE_SURE = BaseUrl + "Refund.ChangeSure";
    public static final String EXIT_COUNT = BaseUrl + "Count.Exit";

    // 消息
    public static final String MSG_LIST = BaseUrl + "Msg.List";
    public static final String MSG_INFO = BaseUrl + "Msg.Info";

    // 我的
    public static final String GET_MY_COLLECT = BaseUrl + "Mine.Collect";
    public static final String GET_MY_ACTION = BaseUrl + "Mine.Action";
    public static final String DEL_COLLECT = BaseUrl + "Mine.DelCollect";
    public static final String GET_OFF_LIST = BaseUrl + "Mine.OffList";
    public static final String POST_FACEBACK = BaseUrl + "Mine.Feedback";

    public static final String UPLOAD_PIC = BaseUrl + "Upload.Pic";
}
