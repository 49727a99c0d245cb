/*
 * Central list of server endpoints and share settings. Each endpoint constant is built once, when
 * the class loads, by appending a path to URL. Because URL is not final, reassigning it later
 * changes none of the endpoints already built.
 */
package com.calnovex.renrenpeidui.httputils;

/**
 * 所有接口
 */
public class TheNote {
    public static String URL = "http://api.example/suanming";//正式版
    public static String SHARE_URL ="http://download.example/share.html";//正式版下载地址
    public static String WEIXIN_APP_ID = "YOUR_WEIXIN_APP_ID";//  微信 微信appid
    public static String QQ_APP_ID = "YOUR_QQ_APP_ID";//QQ  appid

    //手机号码解析
    public static final String PARSINGPHONE = URL + "/parsingPhone";
    //身份证解析
    public static final String PARSINGCARD = URL + "/parsingCard";

    /**
     * QQ number parsing, next to the phone and ID card parsers above.
     */
    public static final String PARSINGQQ = URL + "/parsingQqNumber";

    //姓名测试
    public static final String NAMEMEASURING = URL + "/nameMeasuring";

    //    用户手机号+验证码:登录
    public static final String USERLogin = URL + "/userLogin";

    //用户登录
    public static final String USERTokenLogin = URL + "/userTokenLogin";

    /**
     * Logout endpoint. PersonalFragment posts to it with the session token in a "token" header and
     * treats code 2000 as success.
     */
    public static final String tokenLayout = URL + "/tokenLayout";

    //八字算命
    public static final String eightFortune = URL + "/eightFortune";

    //周公解梦
    public static final String parsingDream = URL + "/parsingDream";
    public static final String showDream = URL + "/showDream";

    //文章资讯
    public static final String hotArtList = URL + "/hotArtList";
    /**
     * The constant name and the path it points to differ.
     */
    public static final String artCate = URL + "/cateArtList";
    //查询车牌
    public static final String parsingLicensePlateNumber = URL + "/parsingLicensePlateNumber";
    //    获取文章详情
    public static final String ArtInfo = URL + "/ArtInfo";
    //意见反馈
    public static final String addAdvice = URL + "/addAdvice";
    //黄道吉日
    public static final String wedding = URL + "/wedding";

    //血型查询
    public static final String bloodType = URL + "/bloodType";
    //生肖查询
    public static final String chineseZodiac = URL + "/chineseZodiac";
    //星座查询
    public static final String constellation = URL + "/constellation";

}
