/*
 * Holds the app's server addresses and endpoint paths as string constants. Most values are
 * relative paths, such as RegisteredUser/UserNameLogin, that Retrofit resolves against HOST_URL. A
 * few, like TIME, COMPANY_DETAIL, CONNECT_SERVICE and USER_REGISTER_PROTROCL, are full addresses
 * that ignore HOST_URL. Some names share one path: GET_NEARBY_STORE and GET_STORE_OPITIMIZE,
 * GET_STORE and GET_GOLD_STORE_DETAIL, and GET_ARTICLE_BY_ID and GET_FASHION_DETAIL. Editing one
 * of such a pair leaves the other on the old endpoint.
 */
package com.renrobex.silverlook.net;

/**
 * Interface fields are implicitly public static final. Every field except HOST_URL is a literal
 * constant that the compiler copies into each class that uses it, so changing a value means
 * rebuilding those classes.
 */
public interface NetConstants {

    // 接口地址：系统属性 silverlook.host 可指向其它服务器（如本机的替身服务器）
    String HOST_URL = System.getProperty("silverlook.host", "http://api.shop.example/api/");
    /**
     * The host root without the api segment; it is fixed in code and does not follow a
     * silverlook.host override.
     */
    String HOST_URL2 = "http://api.shop.example/";
    /**
     * An absolute address that, with the default HOST_URL, names the same endpoint as
     * GET_NET_TIME, but it stays fixed when HOST_URL is overridden.
     */
    String TIME = "http://api.shop.example/api/Public/GetNowTime";
    /**
     * Relative paths have no leading slash, so Retrofit appends them after the api segment of
     * HOST_URL; a leading slash would resolve against the host root and drop that segment.
     */
    String GET_NET_TIME = "Public/GetNowTime";
    //验证码
    String Verify_CODE = "RegisteredUser/GetPhoneVerificationCode";
    //注册
    String REGIST_VERPHONE = "RegisteredUser/VerPhone";
    //登录
    String LOGIN = "RegisteredUser/UserNameLogin";
    //修改密码
    String CHANGE_PWD = "RegisteredUser/UpdatePassWordByPhone";
    //其它登录是否绑定过手机号码
    String BIND_DECIDE = "RegisteredUser/OtherLogin";
    //首页附近门店数据
    String MY_STORE_NEARBY = "GoldStore/GetIndexGoldStoreList";
    //我的优质门店列表
    String GET_BRAND = "GoldStore/GetGoldStoreListByContent";
    //附近门店(优质)
    String GET_NEARBY_STORE = "GoldStore/GetGoldStoreListByPosition";
    //优化过的附近门店
    String GET_STORE_OPITIMIZE = "GoldStore/GetGoldStoreListByPosition";
    //某个门店基本信息
    String GET_STORE = "GoldStore/GetGoldStoreDetail";
    //我的门店浏览历史
    String FOOT_MARK_HISTORY = "Search/GetUserFootPrintList";
    //删除某个浏览足迹
    String REMOVE_FOOT_MARK = "Search/RemoveUserFootPrint";
    //门店,品牌搜索历史
    String GET_STORE_SEARCH_HISTORY = "Search/GetHistoricalRecordByStoreOrBrand";
    //品牌排行榜
    String BRAND_BILL_BOARD = "Brand/GetBrandBillboard";
    //优品集团排行榜(品牌)
    String GET_BRAND_LIST = "Brand/GetBrandList";
    //热搜品牌
    String SEARCH_HOT_WORDS = "Search/GetIndexHeatWords";
    //贵金属(首页贵金属行情)
    String GET_PRECIOUS_METAL = "Brand/GetBrandPrice";
    //距离起止点门店的距离
    String GET_MAP_TIME = "GoldStore/GetTripTime";
    //获取优品附近门店及附近品牌报价
    String GET_NEAR_GOLD_STORE_DETAIL = "GoldStore/GetNearGoldStoreList";
    //门店详情
    String GET_GOLD_STORE_DETAIL = "GoldStore/GetGoldStoreDetail";
    //获取品牌的明细报价
    String GET_BRAND_QUOTE = "Brand/GetProductPriceByBrand";
    //搜索城市所有地区下面的优品门店
    String SEARCH_CITY = "PositionSearch/CityPositioByNameOrPinyin";
    //保存最近搜索城市
    String SAVE_SEARCH_CITY = "Search/SetHistoricalRecordByPosition";
    //搜索城市地区名称按热门排序
    String GET_HOT_CITIES = "City/GetHotNineCity";
    //搜索城市按拼音排序
    String GET_ALL_CITIES = "City/GetAllCity";
    //城市下的地区列表
    String GET_DISTRICT = "Search/GetAreaListByCity";
    //最近搜索城市
    String LOCATION_SEARCH_HISTORY = "Search/GetHistoricalRecordByPosition";
    //清除地区的最近搜索城市记录
    String LOCATION_DELETE_HISTORY = "Search/EmptyHistoricalRecord";
    //天气
    String GET_WEATHER = "Weather/GetWeather";
    //专题名称
    String GET_SUBJECT_LIST = "Subject/GetSubjectArticleList";
    //首页发现文章列表接口
    String GET_INDEX_ARTICLE_LIST = "Article/GetIndexArticleList";
    //发现简介文章详情接口
    String GET_ARTICLE_BY_ID = "Article/GetArticleById";
    //时尚文章详情
    String GET_FASHION_DETAIL = "Article/GetArticleById";
    //取消点赞接口
    String NOT_THUMBS_UP = "RegisteredUser/NotThumbsUp";
    //文章点赞接口
    String IS_THUMBS_UP = "RegisteredUser/IsThumbsUp";
    //用户点赞表
    String GET_THUMBS_UP_ARTICLE = "RegisteredUser/GetThumbsUpArticle";
    //文章/未上架文章收藏/取消收藏接口
    String ADD_DELETE_ARTICLE_COLLECTION = "Fashion/UserBookArticles";
    //我的文章收藏列表接口
    String MY_ARTICLE_COLLECTION = "RegisteredUser/GetRegisteredUserBookArticle";
    //我的门店收藏/取消收藏接口
    String ADD_DELETE_STORE_COLLECTION = "RegisteredUser/UserBookStore";
    //我的门店收藏列表接口
    String MY_STORE_COLLECTION = "RegisteredUser/GetRegisteredUserBookStore";
    //搜索文章列表
    String GET_FASHION_BRAND = "Article/SearchArticleList";
    //文章/未上架文章详情接口
    String GET_ARTICLE_ARTICLE_BY_ID = "Article/GetNativeArticleById";
    //今日精选
    String GET_FASHION_CHOICE = "Fashion/GetEssenceFashionList";
    //时尚对应分类下面的文章个数
    String GET_FASHION_TYPE = "Fashion/GetFashionTypeList";
    //时尚今日抢先看/预热/返场分类筛选操作
    String GET_FASHION_PAGE = "Fashion/GetFashionListByType";
    //专题列表
    String GET_FASHION_SHOP_PIC = "Subject/GetSubjectList";
    //潮流抢先看专题
    String GET_FASHION_TREND = "Subject/GetSubjectById";
    //特价门店列表
    String STORE_DISCOUNT = "GoldStore/GetDiscountGoldStoreList";
    //文章话题列表
    String GET_TOPIC_LIST = "Talk/GetTalkArticleList";
    //话题单独解析接口
    String GET_FASHION_LIST_IMG = "Talk/GetTalkList";
    //修改用户名
    String GET_REVISED_USENAME = "RegisteredUser/UpdateRegisteredUserName";
    //修改注册用户信息（ID、头像地址、生日、性别）
    String UPLOAD_USER_INFO = "RegisteredUser/UpdateRegisteredUserData";
    //检查版本
    String UPDATA_VERSION = "Version/CheckVersion";
    //公司简介
    String COMPANY_DETAIL = "http://api.shop.example/APP/companyprofile.shtml";
    //在线客服
    String CONNECT_SERVICE = "http://api.shop.example/APP/customservice.shtml";
    //意见反馈
    String UPLOAD_FEEDBACK = "RegisteredUser/UserFeedback";
    //用户协议
    String USER_REGISTER_PROTROCL = "http://api.shop.example/APP/useragreement.shtml";
    //其它登录绑定手机号码
    String OTHER_LOGIN_BING_PHONE = "RegisteredUser/OtherLoginSetPhone";

    //快捷登录
    String QUICK_LOGIN = "RegisteredUser/PhoneUserLogin";

    //消息列表
    String MY_USER_MSG = "Station/GetStationListByUID";
    // 未读消息
    String UN_READ_MSG = "Station/UnreadStation";
    // 删除消息
    String REMOVE_USER_MSG = "Station/RemoveStationByUID";
}
