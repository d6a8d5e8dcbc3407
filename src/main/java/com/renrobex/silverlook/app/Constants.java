package com.renrobex.silverlook.app;

/**
 * 常量工具类
 */
public class Constants {
    public static String BUNDLE_PARCLER = "bundle_parcler";
    /**
     * Compared against the response code in BasePresenter; anything else counts as failure.
     */
    public static int SUCCESS = 200;//成功
    public static int FAILED = 201;//失败

    //各种类型（微）
    public static String MICRO_HOT_LOAN = "1";     //热门贷款
    public static String SMALL_FAST_LOAN = "2";     //小额快贷
    public static String CREDIT_LOAN = "3";     //信用快贷
    public static String ZHIMA_LOAN = "4";     //芝麻信用
    public static String ACCUMULATION_FUND_LOAN = "5";     //公积金贷款
    public static String LARGE_WAYWARD_LOAN = "6";     //大额网贷
    public static String RECOMMEND_FAST_LOAN = "7";     //五星推荐
    public static String NEW_FAST_LOAN = "8";     //新贷快贷
    public static String HOT_FAST_LOAN = "9";     //热点快贷

    //身份(微)
    public static String OFFICE_WORKER = "10";     //上班族
    public static String SELF_EMPLOYED = "11";     //个体户
    public static String STUDENT = "12";     //学生
    public static String OTHER = "13";     //其他

    //当前邦卡
    public static String BDMAP_SHOW_TYPE = "BDMAP_SHOW_TYPE";
    public static String BDMAP_TYPE_SINGLE = "BDMAP_TYPE_SINGLE";
    public static String BDMAP_TYPE_DUO = "BDMAP_TYPE_DUO";

    // 用户数据
    public static String USER_INFO = "user_info";
    // 平百超类型
    public static final int tpe_car = 100;    //平车
    public static final int tpe_bus = 101;    //平百超
    public static final int tpe_run = 102;    //平车或平百超

    // 零数据
    public static int ERROR_ZERO_DATA = 1;
    public static int ERROR_NO_INTERNET = 2;//无网络
    public static int ERROR_NO_RESPONSE = 3;//服务繁忙
    public static int ERROR_NO_COLLECT = 4;//无收藏(让我集邮的看看)
    public static int ERROR_NO_MASSAGE = 5;//登录提示
    // 模板空数据
    public static String FASHION_TYPE = "fashion_type";
    /**
     * These values index TIME_TYPE: DAY 0 gives "天", YEAR 3 gives "年".
     */
    public static final int WEEK = 1;//周 工作类型
    public static final int MONTH = 2;//月 工作类型
    public static final int YEAR = 3;//年 工作类型
    public static final int DAY = 0;//天 工作类型
    public static String[] TIME_TYPE = {"天", "周", "个月", "年"};

    //城市列表
    public static String ALL_CITIES = "all_cities";

    //当前城市
    public static String CURRENT_CITY = "current_city";

    // 获取验证码-获取操作码
    public static String QUICK_LOGIN_VCODE = "2";  //快捷登录
    /**
     * Forget-password and modify-password send the same operation code "3".
     */
    public static String FORGET_PWD_VCODE = "3";  //忘记密码
    public static String MODIFY_PWD_VCODE = "3";  //修改密码


    //热门城市
    public static String HOT_CITIES = "hot_cities";

    //当前区域
    public static String CURRENT_DISTRICTS = "current_districts";

    public static String AGENT = "0";


}
