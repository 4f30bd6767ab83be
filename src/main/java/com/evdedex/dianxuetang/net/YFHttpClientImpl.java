package com.evdedex.dianxuetang.net;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Date;

import org.xutils.common.Callback;
import org.xutils.http.HttpMethod;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * 联网请求的实现类
 *
 */
public class YFHttpClientImpl implements YFHttpClient {

    private static final String TAG = "rivenhttp";
    private static YFHttpClientImpl sYFHttpClient;
    private Context mContext;
    private String token;

    private YFHttpClientImpl() {
    }

    /**
     * Creates the single shared instance lazily on first call, then returns that same object on
     * every later call.
     */
    public static YFHttpClientImpl getInstance() {
        if (sYFHttpClient == null) {
            sYFHttpClient = new YFHttpClientImpl();
        }
        return sYFHttpClient;
    }

    /**
     * Reads the "UMENG_CHANNEL" entry from this app's manifest meta-data. Returns null when the
     * context is null, the package manager is absent, the app has no meta-data or no such key, or
     * the package name cannot be found.
     */
    public static String getChannelName(Context context) {
        if (context == null) {
            return null;
        }
        String channelName = null;
        try {
            PackageManager packageManager = context.getPackageManager();

            if (packageManager != null) {

                // GET_META_DATA is required here; without that flag the returned ApplicationInfo
                // carries no metaData bundle and the lookup below always yields null.
                ApplicationInfo applicationInfo = packageManager.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);

                if (applicationInfo != null) {
                    if (applicationInfo.metaData != null) {
                        channelName = applicationInfo.metaData.getString("UMENG_CHANNEL");
                    }
                }

            }

        } catch (PackageManager.NameNotFoundException e) {
            // A missing package is logged and swallowed, so the caller sees the same null as for a
            // missing key.
            e.printStackTrace();
        }

        return channelName;
    }

    /**
     * Stores the context only; every request method below takes its own context and passes that
     * one on instead.
     */
    public void init(Context context) {
        mContext = context;
    }

    /**
     * The token set here is read by getBaseParams when each request is built, so it must be set
     * before a call to take effect. Requests already built keep the header they were given.
     */
    public void setToken(String token) {
        this.token = token;
    }

    /**
     * Every endpoint except getTokenFromServer starts from this builder, so header, retry and
     * timeout changes here reach all of them at once. The context argument is accepted but not
     * read.
     */
    private RequestParams getBaseParams(Context context, String function) {
        RequestParams params = new RequestParams(function);
        // The Authorization header is added only for a non-empty token. Before login, or after
        // setToken(null) or setToken(""), requests go out with no Authorization header at all.
        if (!TextUtils.isEmpty(token)) {
            params.setHeader("Authorization", token);
        }
        // Declares a JSON body for every request, including those that send form fields via
        // addBodyParameter or no body at all.
        params.setHeader("Content-Type", "application/json;charset=UTF-8");
        // A failed request may be tried up to 3 more times. This applies to POST calls too, so a
        // server that handles a POST and then drops the connection may receive it more than once.
        params.setMaxRetryCount(3);
        // The value is in milliseconds: 150000 ms is 150 seconds to establish the connection.
        params.setConnectTimeout(150000);
        return params;
    }

    /**
     * Page number and page size are placed in the path. For example, pernr "A1", page 2, size 10
     * gives ".../user/A1/pageNum/2/pageSize/10/list".
     */
    public void getMicrolectureList(Context context, String pernr, int page_num, int page_size, YFAjaxCallBack callBack) {

        RequestParams params = getBaseParams(context, URL_SERVER_SHENG + "user/" + pernr + "/pageNum/" + page_num + "/pageSize/" + page_size + "/list");
        x.http().get(params, new YFAjaxCallBackHolder(context, URL_SERVER_SHENG, callBack));
    }

    /**
     * The title is encoded to stay within one path segment. A null title is concatenated as the
     * four letters "null".
     */
    public void searchMicrolectureList(Context context, String pernr, @Nullable String lesson_title, int page_num, int page_size, YFAjaxCallBack callBack) {

        RequestParams params = getBaseParams(context, URL_SERVER_SHENG + "user/" + pernr + "/lessonTitle/" + Uri.encode(lesson_title) + "/pageNum/" + page_num + "/pageSize/" + page_size + "/list");
        x.http().get(params, new YFAjaxCallBackHolder(context, URL_SERVER_SHENG, callBack));
    }

    public void getMicrolectureDetail(Context context, String pernr, String lessonId, YFAjaxCallBack callBack) {

        RequestParams params = getBaseParams(context, URL_SERVER_SHENG + "user/" + pernr + "/lessonId/" + lessonId + "/detail");
        x.http().get(params, new YFAjaxCallBackHolder(context, URL_SERVER_SHENG, callBack));
    }

    public void updateBrowsing(Context context, String pernr, String lessonId, YFAjaxCallBack callBack) {

        RequestParams params = getBaseParams(context, URL_SERVER_SHENG + "user/" + pernr + "/lessonId/" + lessonId + "/browsing");
        x.http().post(params, new YFAjaxCallBackHolder(context, URL_SERVER_SHENG, callBack));

    }

    /**
     * Unlike the other calls, this one hands the raw xUtils CommonCallback straight to the library
     * instead of wrapping it in YFAjaxCallBackHolder. The callback therefore receives the response
     * string and errors directly. The comment text and date travel in the path without encoding.
     */
    public void submitComment(Context context, String perner, String lessonId, String commentContent, String commentDate, Callback.CommonCallback<String> callBack) {
        RequestParams params = getBaseParams(context, URL_SERVER_SHENG + "user/" + perner + "/lessonId/" + lessonId + "/browsing/commentContent/" + commentContent + "/commentDate/" + commentDate);
        x.http().post(params, callBack);

    }

    /**
     * 登录
     *
     * @param token    token
     * @param callBack 回调
     */
    @Override
    public void getTokenFromServer(Context context, String token, String code, String name, YFAjaxCallBack callBack) {
        // Built directly rather than through getBaseParams. This request therefore carries no
        // Authorization or Content-Type header and keeps the library's default retry count and
        // timeout.
        RequestParams params = new RequestParams(URL_LOGIN);
        // The check code and user name are sent as HTTP headers, while the login info goes in the
        // body.
        params.setHeader("checkCode", code);
        params.setHeader("userName", name);
        params.addBodyParameter("loginInfo", token);
        x.http().post(params, new YFAjaxCallBackHolder(context, URL_LOGIN, callBack));
    }

    /**
     * 登录
     *
     * @param imgCheckCode  验证码
     * @param phone         手机号
     * @param phoneCheckCode 短信验证码
     * @param loginCode     用户名
     * @param phoneInfo     手机系统信息串
     * @param callBack      回调
     */
    @Override
    public void login(Context context, String imgCheckCode, String phone, String phoneCheckCode, String loginCode, String phoneInfo, YFAjaxCallBack callBack) {
        // The login fields are sent as body parameters. Any token already set is still attached by
        // getBaseParams.
        RequestParams params = getBaseParams(context, URL_SERVER_SHENG + "user/login/");
        params.addBodyParameter("imgCheckCode", imgCheckCode);
        params.addBodyParameter("phone", phone);
        params.addBodyParameter("phoneCheckCode", phoneCheckCode);
        params.addBodyParameter("loginCode", loginCode);
        params.addBodyParameter("phoneInfo", phoneInfo);
        x.http().post(params, new YFAjaxCallBackHolder(context, URL_SERVER_SHENG, callBack));
    }

    /**
     * 发送短信验证码
     *
     * @param phoneNum 手机号
     * @param callBack 回调
     */
    @Override
    public void getPhoneCode(Context context, String imgCheckCode, String phoneNum, YFAjaxCallBack callBack) {
        // The phone number and image check code are both placed in the path. The image check code
        // is the text the user reads from the picture fetched by getCode.
        RequestParams params = getBaseParams(context, URL_SERVER_SHENG + "user/phone/" + phoneNum + "/imgCheckCode/" + imgCheckCode + "/checkcode");
        x.http().get(params, new YFAjaxCallBackHolder(context, URL_SERVER_SHENG, callBack));
    }

    /**
     * 根据用户工号获取当前班级列表    返回JSON数组
     *
     * @param pernr    用户工号
     * @param callBack 回调
     */
    @Override
    public void getUnApplyClass(Context context, String pernr, YFAjaxCallBack callBack) {
        RequestParams params = getBaseParams(context, URL_SERVER_SHENG + "user/" + pernr + "/currentUnSignUpPxb");
        x.http().get(params, new YFAjaxCallBackHolder(context, URL_SERVER_SHENG, callBack));
    }

    /**
     * 查询(根据课程名称汉字查找)
     *
     * @param pernr    用户工号
     * @param kcmc     课程名称
     * @param callBack 回调
     */
    @Override
    public void searchClass(Context context, String pernr, String kcmc, YFAjaxCallBack callBack) {
        // URLEncoder with "UTF-8" never throws in practice, because the Java platform must support
        // UTF-8. The catch only satisfies the checked exception.
        String encoded = null;
        try {
            // Encoding lets Chinese course names and reserved characters such as "/" or "?" sit
            // inside a single path segment. For example, a space becomes "+" and each Chinese
            // character becomes three "%XX" bytes.
            encoded = URLEncoder.encode(kcmc, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        RequestParams params = getBaseParams(context, URL_SERVER_SHENG + "user/" + pernr + "/findPxb/" + encoded);
        x.http().get(params, new YFAjaxCallBackHolder(context, URL_SERVER_SHENG, callBack));
    }

    /**
     * 根据用户工号和班级编号获取该班级信息
     *
     * @param pernr    用户工号
     * @param pxbbh    班级编号
     * @param callBack 回调
     */
    @Override
    public void getClassInfo(Context context, String pernr, String pxbbh, YFAjaxCallBack callBack) {
        RequestParams params = getBaseParams(context, URL_SERVER_SHENG + "user/" + pernr + "/pxb/" + pxbbh + "/info");
        x.http().get(params, new YFAjaxCallBackHolder(context, URL_SERVER_SHENG, callBack));
    }

    /**
     * 获取评价结果
     *
     * @param pernr    用户工号
     * @param kcid     课程id
     * @param callBack 回调
     */
    @Override
    public void getComment(Context context, String pernr, String kcid, YFAjaxCallBack callBack) {
        RequestParams params = getBaseParams(context, URL_SERVER_SHENG + "user/" + pernr + "/pxkc/getPingJiaJg/" + kcid);
        x.http().get(params, new YFAjaxCallBackHolder(context, URL_SERVER_SHENG, callBack));
    }

    /**
     * 根据用户工号和班级编号获取该班级日程
     *
     * @param pernr    用户工号
     * @param pxbbh    班级编号
     * @param callBack 回调
     */
    @Override
    public void getClassSchedule(Context context, String pernr, String pxbbh, YFAjaxCallBack callBack) {
        RequestParams params = getBaseParams(context, URL_SERVER_SHENG + "user/" + pernr + "/pxb/" + pxbbh + "/rc");
        x.http().get(params, new YFAjaxCallBackHolder(context, URL_SERVER_SHENG, callBack));
    }

    /**
     * 根据用户工号和班级编号获取该班级交通指南
     *
     * @param pernr    用户工号
     * @param pxbbh    班级编号
     * @param callBack 回调
     */
    @Override
    public void getClassTraffic(Context context, String pernr, String pxbbh, YFAjaxCallBack callBack) {
        RequestParams params = getBaseParams(context, URL_SERVER_SHENG + "user/" + pernr + "/pxb/" + pxbbh + "/jtzn");
        x.http().get(params, new YFAjaxCallBackHolder(context, URL_SERVER_SHENG, callBack));
    }

    /**
     * 根据用户工号和班级编号报名
     *
     * @param pernr    用户工号
     * @param pxbbh    班级编号
     * @param callBack 回调
     */
    @Override
    public void signUpClass(Context context, String pernr, String pxbbh, YFAjaxCallBack callBack) {
        RequestParams params = getBaseParams(context, URL_SERVER_SHENG + "user/" + pernr + "/pxb/" + pxbbh + "/signup");
        x.http().post(params, new YFAjaxCallBackHolder(context, URL_SERVER_SHENG, callBack));
    }

    /**
     * 获取当前正在进行的培训班
     *
     * @param pernr    工号
     * @param callBack 回调
     */
    @Override
    public void getCurrentCheckedClass(Context context, String pernr, YFAjaxCallBack callBack) {
        // The trailing slash is part of the requested path.
        RequestParams params = getBaseParams(context, URL_SERVER_SHENG + "user/" + pernr + "/pxb/dqpxb/");
        x.http().get(params, new YFAjaxCallBackHolder(context, URL_SERVER_SHENG, callBack));
    }


    @Override
    public void checkInClass(Context context, String pernr, String pxbUser, YFAjaxCallBack callBack) {
        RequestParams params = getBaseParams(context, URL_SERVER_SHENG + "user/" + pernr + "/bdqd/setBaoDao");
        // The body is the caller's string sent as is, and it is declared JSON by the base
        // Content-Type. This hits the same endpoint as baoDao, which sends the value as a
        // "jsonAnswer" form field instead.
        params.setBodyContent(pxbUser);
        x.http().post(params, new YFAjaxCallBackHolder(context, URL_SERVER_SHENG, callBack));
    }

    /**
     * 获取所有的系统消息
     *
     * @param pernr    工号
     * @param callBack 回调
     */
    @Override
    public void getAllMsg(Context context, String pernr, YFAjaxCallBack callBack) {
        RequestParams params = getBaseParams(context, URL_SERVER_SHENG + "user/" + pernr + "/allMsg");
        x.http().get(params, new YFAjaxCallBackHolder(context, URL_SERVER_SHENG, callBack));
    }

    /**
     * 获取机构的图标
     *
     * @param pernr    工号
     * @param callBack 回调
     */
    @Override
    public void getIcon(Context context, String pernr, String jdid, YFAjaxCallBack callBack) {
        RequestParams params = getBaseParams(context, URL_SERVER_SHENG + "user/" + pernr + "/pxb/getJgImg/" + jdid);
        // Uses the file callback holder, so the response is handled as a download rather than as
        // text. No save path is set here.
        x.http().get(params, new YFAjaxFileCallBackHolder(context, URL_SERVER_SHENG, callBack));
    }

    /**
     * 获取未读的系统消息
     *
     * @param pernr    工号
     * @param callBack 回调
     */
    @Override
    public void getAllUnReadMsg(Context context, String pernr, YFAjaxCallBack callBack) {
        RequestParams params = getBaseParams(context, URL_SERVER_SHENG + "user/" + pernr + "/unReadMsg");
        x.http().get(params, new YFAjaxCallBackHolder(context, URL_SERVER_SHENG, callBack));
    }

    /**
     * 根据主键获取描述信息
     *
     * @param pernr    工号
     * @param callBack 回调
     */
    @Override
    public void getToStudents(Context context, String pernr, String pxbId, YFAjaxCallBack callBack) {
        RequestParams params = getBaseParams(context, URL_SERVER_SHENG + "user/" + pernr + "/pxzn/" + pxbId + "/zxy");
        x.http().get(params, new YFAjaxCallBackHolder(context, URL_SERVER_SHENG, callBack));
    }

    /**
     * Same shape as getToStudents but ends in "/bdzn". It is not an interface override.
     */
    public void getTrainGuide(Context context, String pernr, String pxbId, YFAjaxCallBack callBack) {
        RequestParams params = getBaseParams(context, URL_SERVER_SHENG + "user/" + pernr + "/pxzn/" + pxbId + "/bdzn");
        x.http().get(params, new YFAjaxCallBackHolder(context, URL_SERVER_SHENG, callBack));
    }

    /**
     * 获取我的活动
     *
     * @param pernr    工号
     * @param callBack 回调
     */
    @Override
    public void getAllApplyedClass(Context context, String pernr, YFAjaxCallBack callBack) {
        RequestParams params = getBaseParams(context, URL_SERVER_SHENG + "user/" + pernr + "/pxb/dbd");
        x.http().get(params, new YFAjaxCallBackHolder(context, URL_SERVER_SHENG, callBack));
    }


    /**
     * 签到
     *
     * @param pernr    签到用户工号
     * @param pxbbh    培训班编号
     * @param callBack 回调
     */
    @Override
    public void signInClass(Context context, String pernr, String pxbbh, YFAjaxCallBack callBack) {
        RequestParams params = getBaseParams(context, URL_SERVER_SHENG + "user/" + pernr + "/bdqd/setQianDao/" + pxbbh);
        x.http().post(params, new YFAjaxCallBackHolder(context, URL_SERVER_SHENG, callBack));
    }

    /**
     * 根据用户的培训班编码和工号获取这个培训班内用户对应课程的情况
     *
     * @param pernr    工号
     * @param pxbbh    培训班编号
     * @param callBack 回调
     */
    @Override
    public void getClassLessInfo(Context context, String pernr, String pxbbh, YFAjaxCallBack callBack) {
        RequestParams params = getBaseParams(context, URL_SERVER_SHENG + "user/" + pernr + "/pxzn/" + pxbbh + "/kc");
        x.http().get(params, new YFAjaxCallBackHolder(context, URL_SERVER_SHENG, callBack));
    }

    /**
     * 根据用户的培训班编码和工号获取这个培训班的管理规定
     *
     * @param pernr    工号
     * @param pxbbh    培训班编号
     * @param callBack 回调
     */
    @Override
    public void getTrainManageRules(Context context, String pernr, String pxbbh, YFAjaxCallBack callBack) {
        RequestParams params = getBaseParams(context, URL_SERVER_SHENG + "user/" + pernr + "/pxzn/" + pxbbh + "/pxglgd");
        x.http().get(params, new YFAjaxCallBackHolder(context, URL_SERVER_SHENG, callBack));
    }

    /**
     * 根据用户的培训班编码和工号获取这个培训班的温馨提示
     *
     * @param pernr    工号
     * @param pxbbh    培训班编号
     * @param callBack 回调
     */
    @Override
    public void getWarmNoticement(Context context, String pernr, String pxbbh, YFAjaxCallBack callBack) {
        RequestParams params = getBaseParams(context, URL_SERVER_SHENG + "user/" + pernr + "/pxzn/" + pxbbh + "/wxts");
        x.http().get(params, new YFAjaxCallBackHolder(context, URL_SERVER_SHENG, callBack));
    }

    /**
     * 根据用户的培训班编码和工号获取这个培训班的签到记录
     *
     * @param pernr    工号
     * @param pxbbh    培训班编号
     * @param callBack 回调
     */
    @Override
    public void getSignInRecordList(Context context, String pernr, String pxbbh, YFAjaxCallBack callBack) {
        RequestParams params = getBaseParams(context, URL_SERVER_SHENG + "user/" + pernr + "/bdqd/getQianDaoList/" + pxbbh);
        x.http().get(params, new YFAjaxCallBackHolder(context, URL_SERVER_SHENG, callBack));
    }


    /**
     * 根据工号获取所有的培训班列表
     *
     * @param pernr    工号
     * @param callBack 回调
     */
    @Override
    public void getAllTrainClasses(Context context, String pernr, YFAjaxCallBack callBack) {
        RequestParams params = getBaseParams(context, URL_SERVER_SHENG + "user/" + pernr + "/currentAllPxb");
        x.http().get(params, new YFAjaxCallBackHolder(context, URL_SERVER_SHENG, callBack));
    }

    /**
     * 设置消息已读
     *
     * @param pernr    工号
     * @param callBack 回调
     */
    @Override
    public void setMsgRead(Context context, String pernr, String msgId, YFAjaxCallBack callBack) {
        RequestParams params = getBaseParams(context, URL_SERVER_SHENG + "user/" + pernr + "/msg/" + msgId + "/read");
        x.http().post(params, new YFAjaxCallBackHolder(context, URL_SERVER_SHENG, callBack));
    }

    /**
     * 设置消息删除
     *
     * @param pernr    工号
     * @param callBack 回调
     */
    @Override
    public void setMsgDel(Context context, String pernr, String msgId, YFAjaxCallBack callBack) {
        RequestParams params = getBaseParams(context, URL_SERVER_SHENG + "user/" + pernr + "/msg/" + msgId);
        // Removal uses an HTTP DELETE on the message path, while marking as read (setMsgRead) is a
        // POST to the same path plus "/read".
        x.http().request(HttpMethod.DELETE, params, new YFAjaxCallBackHolder(context, URL_SERVER_SHENG, callBack));
    }

    /**
     * 教室地点
     *
     * @param pernr    工号
     * @param callBack 回调
     */
    @Override
    public void getRoomNo(Context context, String pernr, String pxbId, YFAjaxCallBack callBack) {
        RequestParams params = getBaseParams(context, URL_SERVER_SHENG + "user/" + pernr + "/pxzn/" + pxbId + "/room");
        x.http().get(params, new YFAjaxCallBackHolder(context, URL_SERVER_SHENG, callBack));
    }

    /**
     * 获取短信验证码
     *
     * @param pernr       工号
     * @param phonenumber 电话号码
     * @param callBack    回调
     */
    @Override
    public void getCheckCode(Context context, String pernr, String phonenumber, YFAjaxCallBack callBack) {
        RequestParams params = getBaseParams(context, URL_SERVER_SHENG + "user/" + pernr + "/phone/" + phonenumber + "/checkCode");
        x.http().get(params, new YFAjaxCallBackHolder(context, URL_SERVER_SHENG, callBack));
    }

    /**
     * 修改手机号
     *
     * @param pernr    工号
     * @param callBack 回调
     */
    @Override
    public void changePhoneNo(Context context, String pernr, String body, YFAjaxCallBack callBack) {
        RequestParams params = getBaseParams(context, URL_SERVER_SHENG + "user/" + pernr + "/modifPhoneNum");
        // The body is sent verbatim; the caller must supply the JSON the server expects.
        params.setBodyContent(body);
        x.http().post(params, new YFAjaxCallBackHolder(context, URL_SERVER_SHENG, callBack));
    }

    /**
     * 提交试卷
     *
     * @param pernr        工号
     * @param userResultId 试卷id
     * @param callBack     回调
     */
    @Override
    public void submit(Context context, String pernr, String userResultId, String json, YFAjaxCallBack callBack) {
        RequestParams params = getBaseParams(context, URL_SERVER_SHENG + "user/" + pernr + "/pg2/userAnswers/push/userResultId/" + userResultId);
        // The answers go as a form field named "jsonAnswer", not as the raw body.
        params.addBodyParameter("jsonAnswer", json);
        x.http().post(params, new YFAjaxCallBackHolder(context, URL_SERVER_SHENG, callBack));
    }

    /**
     * 报到
     *
     * @param pernr    工号
     * @param pxbUser  所要报到的培训班和工号
     * @param callBack 回调
     */
    @Override
    public void baoDao(Context context, String pernr, String pxbUser, YFAjaxCallBack callBack) {
        // Same endpoint as checkInClass, but the payload is sent as the form field "jsonAnswer"
        // rather than as the raw body.
        RequestParams params = getBaseParams(context, URL_SERVER_SHENG + "user/" + pernr + "/bdqd/setBaoDao");
        params.addBodyParameter("jsonAnswer", pxbUser);
        x.http().post(params, new YFAjaxCallBackHolder(context, URL_SERVER_SHENG, callBack));
    }

    @Override
    public void bangDingPhone(Context context, String pernr, String bindingPhoneNum, YFAjaxCallBack callBack) {
        RequestParams params = getBaseParams(context, URL_SERVER_SHENG + "user/" + pernr + "/bindingPhoneNum");
        params.setBodyContent(bindingPhoneNum);
        x.http().post(params, new YFAjaxCallBackHolder(context, URL_SERVER_SHENG, callBack));
    }

    /**
     * 课程评价
     *
     * @param pernr       工号
     * @param pxbKcPjBean 所要报到的培训班和工号评价信息
     * @param callBack    回调
     */
    @Override
    public void setPingJia(Context context, String pernr, String pxbKcPjBean, YFAjaxCallBack callBack) {
        RequestParams params = getBaseParams(context, URL_SERVER_SHENG + "user/" + pernr + "/pxkc/setPingJia");
        params.setBodyContent(pxbKcPjBean);
        x.http().post(params, new YFAjaxCallBackHolder(context, URL_SERVER_SHENG, callBack));
    }

    /**
     * 提交试卷(期末考试)
     *
     * @param json         json串(用户答案)
     * @param userResultId 用户试卷记录表id
     * @param jy           教研编号
     * @param pernr        工号
     * @param callBack     回调
     */
    @Override
    public void submit1(Context context, String json, String userResultId, String jy, String pernr, YFAjaxCallBack callBack) {
        // As in searchClass, UTF-8 encoding cannot fail here. It keeps a Chinese or
        // slash-containing value within one path segment.
        String encoded = null;
        try {
            encoded = URLEncoder.encode(jy, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // pg1 and pg2 submissions differ in path ("pg1" vs "pg2") and in this extra "/jy/"
        // segment.
        RequestParams params = getBaseParams(context, URL_SERVER_SHENG + "user/" + pernr + "/pg1/userAnswers/push/userResultId/" + userResultId + "/jy/" + encoded);
        params.addBodyParameter("jsonAnswer", json);
        x.http().post(params, new YFAjaxCallBackHolder(context, URL_SERVER_SHENG, callBack));
    }

    /**
     * 根据培训编号和工号查询期末考试所有题目
     *
     * @param pernr    工号
     * @param pgid     培训班id
     * @param callBack 回调
     */
    @Override
    public void getPg1Questions(Context context, String pgid, String pernr, YFAjaxCallBack callBack) {
        // The pgid argument comes before pernr in the parameter list, while pernr comes first in
        // the path. Callers must pass them in signature order.
        RequestParams params = getBaseParams(context, URL_SERVER_SHENG + "user/" + pernr + "/pg1/pg2Questions/findBy/pgid/" + pgid);
        x.http().get(params, new YFAjaxCallBackHolder(context, URL_SERVER_SHENG, callBack));
    }


    /**
     * 根据培训编号和工号查询培训进度的信息
     *
     * @param pernr    工号
     * @param pxbId    培训班id
     * @param callBack 回调
     */
    @Override
    public void getTrainInfo(Context context, String pernr, String pxbId, YFAjaxCallBack callBack) {
        RequestParams params = getBaseParams(context, URL_SERVER_SHENG + "user/" + pernr + "/pxb/" + pxbId + "/pxjdInfo");
        x.http().get(params, new YFAjaxCallBackHolder(context, URL_SERVER_SHENG, callBack));
    }

    /**
     * 根据培训编号和工号查询期末考试所有题目
     *
     * @param pernr    工号
     * @param pgid     培训班id
     * @param callBack 回调
     */
    @Override
    public void getPg2Questions(Context context, String pgid, String pernr, YFAjaxCallBack callBack) {
        RequestParams params = getBaseParams(context, URL_SERVER_SHENG + "user/" + pernr + "/pg2/pg2Questions/findBy/pgid/" + pgid);
        x.http().get(params, new YFAjaxCallBackHolder(context, URL_SERVER_SHENG, callBack));
    }

    /**
     * 根据培训编号和工号查询期末考试试卷介绍
     *
     * @param pernr    工号
     * @param pxbid    培训班id
     * @param callBack 回调
     */
    @Override
    public void getPg1Detail(Context context, String pxbid, String pernr, YFAjaxCallBack callBack) {
        // The pxbid argument comes before pernr here too, unlike most methods in this class.
        RequestParams params = getBaseParams(context, URL_SERVER_SHENG + "user/" + pernr + "/pg1/baseInfo/findBy/pxbid/" + pxbid);
        x.http().get(params, new YFAjaxCallBackHolder(context, URL_SERVER_SHENG, callBack));
    }

    /**
     * 根据培训编号和工号查询期末考试试卷介绍
     *
     * @param pernr    工号
     * @param pxbid    培训班id
     * @param callBack 回调
     */
    @Override
    public void getPg2Detail(Context context, String pxbid, String pernr, YFAjaxCallBack callBack) {
        RequestParams params = getBaseParams(context, URL_SERVER_SHENG + "user/" + pernr + "/pg2/baseInfo/findBy/pxbid/" + pxbid);
        x.http().get(params, new YFAjaxCallBackHolder(context, URL_SERVER_SHENG, callBack));
    }

    /**
     * 根据工号查询我的培训档案
     *
     * @param pernr    工号
     * @param callBack 回调
     */
    @Override
    public void getWdpxda(Context context, String pernr, YFAjaxCallBack callBack) {
        RequestParams params = getBaseParams(context, URL_SERVER_SHENG + "user/" + pernr + "/wd/wdpxda");
        x.http().get(params, new YFAjaxCallBackHolder(context, URL_SERVER_SHENG, callBack));
    }

    /**
     * 根据工号我的开班的信息
     *
     * @param pernr    工号
     * @param callBack 回调
     */
    @Override
    public void getMyOpen(Context context, String pernr, YFAjaxCallBack callBack) {
        RequestParams params = getBaseParams(context, URL_SERVER_SHENG + "user/" + pernr + "/bzr/currentAllPxb");
        x.http().get(params, new YFAjaxCallBackHolder(context, URL_SERVER_SHENG, callBack));
    }

    /**
     * 根据工号我的收藏的信息
     *
     * @param pernr    工号
     * @param callBack 回调
     */
    @Override
    public void getMyCollect(Context context, String pernr, YFAjaxCallBack callBack) {
        RequestParams params = getBaseParams(context, URL_SERVER_SHENG + "user/" + pernr + "/wd/wdsc");
        x.http().get(params, new YFAjaxCallBackHolder(context, URL_SERVER_SHENG, callBack));
    }

    /**
     * 根据工号获取个人档案
     *
     * @param pernr    工号
     * @param callBack 回调
     */
    @Override
    public void getUserInfo(Context context, String pernr, YFAjaxCallBack callBack) {
        RequestParams params = getBaseParams(context, URL_SERVER_SHENG + "user/" + pernr + "/wd/grda");
        x.http().get(params, new YFAjaxCallBackHolder(context, URL_SERVER_SHENG, callBack));
    }

    /**
     * 根据培训班id2和工号获取试卷情况
     *
     * @param pernr    工号
     * @param callBack 回调
     * @param pgid     培训班id
     */
    @Override
    public void getuserAnswersHistory(Context context, String pernr, String pgid, YFAjaxCallBack callBack) {
        RequestParams params = getBaseParams(context, URL_SERVER_SHENG + "user/" + pernr + "/pg2/userAnswersHistory/findBy/pgid/" + pgid);
        x.http().get(params, new YFAjaxCallBackHolder(context, URL_SERVER_SHENG, callBack));
    }

    /**
     * 根据培训班id2和工号获取错题
     *
     * @param pernr    工号
     * @param callBack 回调
     * @param pgid     培训班id
     */
    @Override
    public void getuserWrongAnswers(Context context, String pernr, String pgid, YFAjaxCallBack callBack) {
        RequestParams params = getBaseParams(context, URL_SERVER_SHENG + "user/" + pernr + "/mistake/pg2/mistakeUserAnswer/findBy/pgid/" + pgid);
        x.http().get(params, new YFAjaxCallBackHolder(context, URL_SERVER_SHENG, callBack));
    }

    /**
     * 提交错题
     *
     * @param pernr        工号
     * @param userResultId 用户试卷id
     * @param mistakes     错题json串
     * @param callBack     回调
     */
    @Override
    public void addWrong(Context context, String pernr, String userResultId, String mistakes, YFAjaxCallBack callBack) {
        RequestParams params = getBaseParams(context, URL_SERVER_SHENG + "user/" + pernr + "/mistake/pg2/mistakeQuestions/push/userResultId/" + userResultId);
        params.addBodyParameter("mistakes", mistakes);
        x.http().post(params, new YFAjaxCallBackHolder(context, URL_SERVER_SHENG, callBack));
    }

    /**
     * 获取资讯center轮播图
     *
     * @param pernr    工号
     * @param callBack 回调
     */
    @Override
    public void getNewsBanner(Context context, String pernr, YFAjaxCallBack callBack) {
        // URL_SERVER_NEWS is followed directly by pernr with no "user/" segment. The base constant
        // must therefore end in a separator.
        RequestParams params = getBaseParams(context, URL_SERVER_NEWS + pernr + "/news/lunbImg");
        x.http().get(params, new YFAjaxCallBackHolder(context, URL_SERVER_NEWS, callBack));
    }

    /**
     * 获取资讯center详情
     *
     * @param pernr    工号
     * @param callBack 回调
     */
    @Override
    public void getNewsDetail(Context context, String pernr, String newsId, YFAjaxCallBack callBack) {
        RequestParams params = getBaseParams(context, URL_SERVER_NEWS + pernr + "/news/" + newsId + "/newsInfo");
        x.http().get(params, new YFAjaxCallBackHolder(context, URL_SERVER_NEWS, callBack));
    }

    /**
     * 获取资讯center分页+资讯列表
     *
     * @param pernr    工号
     * @param callBack 回调
     */
    @Override
    public void getNews(Context context, String pernr, int page, int pagesize, YFAjaxCallBack callBack) {
        // Both numbers are path segments in the order page then size. For example, page 1 and size
        // 20 give ".../news/1/20/PageNews".
        RequestParams params = getBaseParams(context, URL_SERVER_NEWS + pernr + "/news/" + page + "/" + pagesize + "/PageNews");
        x.http().get(params, new YFAjaxCallBackHolder(context, URL_SERVER_NEWS, callBack));
    }

    /**
     * 获取试卷列表
     *
     * @param pernr         工号
     * @param conditionBean json串
     * @param callBack      回调
     */
    @Override
    public void getTestList(Context context, String pernr, String conditionBean, YFAjaxCallBack callBack) {
        // The caller's conditionBean is appended after "?" as the whole query string, unencoded.
        // It must already be in "key=value&..." form.
        RequestParams params = getBaseParams(context, URL_SERVER_SHENG + "user/" + pernr + "/exam/paper/findBy/pname/zylb/cpage/pagesize?" + conditionBean);
        x.http().get(params, new YFAjaxCallBackHolder(context, URL_SERVER_SHENG, callBack));
    }

    /**
     * 开始答题(获取试卷)
     *
     * @param pernr     工号
     * @param paperId   试卷id
     * @param examType  试卷类型
     * @param callBack  回调
     */
    @Override
    public void startDT(Context context, String pernr, String paperId, String examType, YFAjaxCallBack callBack) {
        RequestParams params = getBaseParams(context, URL_SERVER_SHENG + "user/" + pernr + "/exam/paper/findBy/paperId/" + paperId + "/" + examType);
        x.http().get(params, new YFAjaxCallBackHolder(context, URL_SERVER_SHENG, callBack));
    }

    /**
     * 提交答题(获取试卷)
     *
     * @param pernr          工号
     * @param userResultId   试卷id
     * @param jsonAnswer     答案json串
     * @param qstid          当前回答的题目的id
     * @param doUpdate       是否直接跳转到下一题
     * @param callBack       回调
     */
    @Override
    public void tJDT(Context context, String pernr, String userResultId, String jsonAnswer, String qstid, boolean doUpdate, YFAjaxCallBack callBack) {
        // The boolean becomes the literal path text "true" or "false". The qstid argument is
        // accepted but not sent.
        RequestParams params = getBaseParams(context, URL_SERVER_SHENG + "user/" + pernr + "/exam/userAnswers/push/userResultId/" + userResultId + "/moveTo/doUpdate/" + doUpdate);
        params.addBodyParameter("jsonAnswer", jsonAnswer);
        x.http().post(params, new YFAjaxCallBackHolder(context, URL_SERVER_SHENG, callBack));
    }

    /**
     * 提交答题(立即答题)
     *
     * @param pernr          工号
     * @param userResultId   试卷id
     * @param jsonAnswer     答案json串
     * @param qstid          当前回答的题目的id
     * @param doUpdate       是否直接跳转到下一题
     * @param callBack       回调
     */
    @Override
    public void tJDTlx(Context context, String pernr, String userResultId, String jsonAnswer, String qstid, boolean doUpdate, YFAjaxCallBack callBack) {
        // Identical to tJDT except for the "userAnswersForLX" segment. qstid is likewise not sent.
        RequestParams params = getBaseParams(context, URL_SERVER_SHENG + "user/" + pernr + "/exam/userAnswersForLX/push/userResultId/" + userResultId + "/moveTo/doUpdate/" + doUpdate);
        params.addBodyParameter("jsonAnswer", jsonAnswer);
        x.http().post(params, new YFAjaxCallBackHolder(context, URL_SERVER_SHENG, callBack));
    }

    /**
     * 获取题库栏目信息
     *
     * @param pernr          工号
     * @param callBack       回调
     */
    @Override
    public void getQuebank(Context context, String pernr, YFAjaxCallBack callBack) {
        RequestParams params = getBaseParams(context, URL_SERVER_SHENG + "user/" + pernr + "/exam/userResultHistory/findBy");
        x.http().get(params, new YFAjaxCallBackHolder(context, URL_SERVER_SHENG, callBack));
    }

    /**
     * 获取我的考试平均分等信息
     *
     * @param pernr          工号
     * @param callBack       回调
     */
    @Override
    public void getAverageScore(Context context, String pernr, YFAjaxCallBack callBack) {
        // This and the next three calls go to URL_SERVER_USER, which ends in "/", then "app/user/".
        // The holder is given URL_SERVER_USER as its base.
        RequestParams params = getBaseParams(context, URL_SERVER_USER + "app/user/" + pernr + "/personal/average");
        x.http().post(params, new YFAjaxCallBackHolder(context, URL_SERVER_USER, callBack));
    }

    /**
     * 首页应用推广积分
     *
     * @param pernr          工号
     * @param score          得分
     * @param callBack       回调
     */
    @Override
    public void submitScoreToApp(Context context, String pernr, int score, YFAjaxCallBack callBack) {
        // pernr appears twice in this path, and the score is sent as its decimal text. For
        // example, pernr "A1" and score 5 give "/app/user/A1/personal/A1/5".
        RequestParams params = getBaseParams(context, URL_SERVER_USER + "app/user/" + pernr + "/personal/" + pernr + "/" + score);
        x.http().post(params, new YFAjaxCallBackHolder(context, URL_SERVER_USER, callBack));
    }

    /**
     * 获取意见与反馈type数据
     *
     * @param pernr          工号
     * @param callBack       回调
     */
    @Override
    public void getFeedBackTypr(Context context, String pernr, YFAjaxCallBack callBack) {
        RequestParams params = getBaseParams(context, URL_SERVER_USER + "app/user/" + pernr + "/personal/getFeedBackType");
        x.http().post(params, new YFAjaxCallBackHolder(context, URL_SERVER_USER, callBack));
    }

    /**
     * 提交意见与反馈
     *
     * @param pernr          工号
     * @param contentBody    意见反馈内容
     * @param callBack       回调
     */
    @Override
    public void submitFeedBack(Context context, String pernr, String contentBody, YFAjaxCallBack callBack) {
        RequestParams params = getBaseParams(context, URL_SERVER_USER + "app/user/" + pernr + "/personal/" + pernr + "/saveFeedBack");
        params.setBodyContent(contentBody);
        x.http().post(params, new YFAjaxCallBackHolder(context, URL_SERVER_USER, callBack));
    }

    /**
     * 评价列表
     *
     * @param pernr          工号
     * @param lessonId       课程id
     * @param page_num       当前页
     * @param page_size      每页数量
     * @param callBack       回调
     */
    @Override
    public void getCommentsList(Context context, String pernr, String lessonId, int page_num, int page_size, YFAjaxCallBack callBack) {
        // Page size comes before page number in this path, the reverse of the parameter order. For
        // example, page_num 3 and page_size 10 give ".../getPingJia/<lessonId>/10/3".
        RequestParams params = getBaseParams(context, URL_SERVER_SHENG + "user/" + pernr + "/pxkc/getPingJia/" + lessonId + "/" + page_size + "/" + page_num);
        x.http().get(params, new YFAjaxCallBackHolder(context, URL_SERVER_SHENG, callBack));
    }

    /**
     * 获取组织架构
     *
     * @param pernr    用户工号
     * @param id       机构id
     * @param callBack 回调
     */
    @Override
    public void getOrgConstructs(Context context, String pernr, String id, YFAjaxCallBack callBack) {
        // The path begins with "/user/" rather than "user/", so the URL has a double slash if
        // URL_SERVER_SHENG ends in one.
        RequestParams params = getBaseParams(context, URL_SERVER_SHENG + "/user/" + pernr + "/dept/" + id + "/deptOrPersonTreeNode");
        x.http().get(params, new YFAjaxCallBackHolder(context, URL_SERVER_SHENG, callBack));
    }

    /**
     * 转发给机构或用户
     *
     * @param pernr    用户工号
     * @param pxbId    班级id
     * @param deptId   机构、用户id
     * @param type     转发类型
     * @param callBack 回调
     */
    @Override
    public void transitClassToOrg(Context context, String pernr, String pxbId, String deptId, String type, YFAjaxCallBack callBack) {

        // Type comes before deptId in the path, the reverse of the parameter order.
        RequestParams params = getBaseParams(context, URL_SERVER_SHENG + "user/" + pernr + "/forwarded/pxb/" + pxbId + "/" + type + "/" + deptId);

        x.http().post(params, new YFAjaxCallBackHolder(context, URL_SERVER_SHENG, callBack));
    }

    /**
     * 进入答题页面
     *
     * @param pernr        工号
     * @param userResultId 试卷记录表id
     * @param callBack     回调
     */
    @Override
    public void jxdt(Context context, String pernr, String userResultId, YFAjaxCallBack callBack) {
        RequestParams params = getBaseParams(context, URL_SERVER_SHENG + "user/" + pernr + "/exam/question/findBy/userResultId/" + userResultId);
        x.http().get(params, new YFAjaxCallBackHolder(context, URL_SERVER_SHENG, callBack));
    }

    /**
     * 错题集，错题库
     *
     * @param pernr    工号
     * @param callBack 回调
     */
    @Override
    public void getWrongList(Context context, String pernr, YFAjaxCallBack callBack) {
        RequestParams params = getBaseParams(context, URL_SERVER_SHENG + "user/" + pernr + "/mistake/mistakeSet/findBy/pernr");
        x.http().get(params, new YFAjaxCallBackHolder(context, URL_SERVER_SHENG, callBack));
    }

    /**
     * 从别的面板跳转答题页面，一页
     *
     * @param pernr        工号
     * @param userResultId 试卷id
     * @param pagesize     一页题数量
     * @param cpage        当前页
     * @param callBack     回调
     */
    @Override
    public void getWrongTest(Context context, String pernr, String userResultId, int cpage, int pagesize, YFAjaxCallBack callBack) {
        // cpage precedes pagesize in the path, matching the parameter order here.
        RequestParams params = getBaseParams(context, URL_SERVER_SHENG + "user/" + pernr + "/mistake/exam/mistakeUserAnswer/findBy/userResultId/" + userResultId + "/pager/" + cpage + "/" + pagesize);
        x.http().get(params, new YFAjaxCallBackHolder(context, URL_SERVER_SHENG, callBack));
    }

    /**
     * 期末考试错题列表
     *
     * @param pernr        工号
     * @param mistakeSetId 错题列表id
     * @param callBack     回调
     */
    @Override
    public void getPg2WrongTest(Context context, String pernr, String mistakeSetId, YFAjaxCallBack callBack) {
        RequestParams params = getBaseParams(context, URL_SERVER_SHENG + "user/" + pernr + "/mistake/pg2/mistakeUserAnswer/findBy/mistakeSetId/" + mistakeSetId);
        x.http().get(params, new YFAjaxCallBackHolder(context, URL_SERVER_SHENG, callBack));
    }

    /**
     * 从别的面板跳转答题页面，一页，历史答题页面查看解析
     *
     * @param pernr        工号
     * @param userResultId 试卷id
     * @param pagesize     一页题数量
     * @param cpage        当前页
     * @param callBack     回调
     */
    @Override
    public void getHisTest(Context context, String pernr, String userResultId, int cpage, int pagesize, YFAjaxCallBack callBack) {
        RequestParams params = getBaseParams(context, URL_SERVER_SHENG + "user/" + pernr + "/exam/questions/findBy/userResultId/" + userResultId + "/pager/" + cpage + "/" + pagesize);
        x.http().get(params, new YFAjaxCallBackHolder(context, URL_SERVER_SHENG, callBack));
    }

    /**
     * 从别的面板跳转答题页面，一页，查看解析
     *
     * @param pernr        工号
     * @param mistakeSetId 错题集id
     * @param callBack     回调
     */
    @Override
    public void getWrongTestList(Context context, String pernr, String mistakeSetId, YFAjaxCallBack callBack) {
        // The path ends in "/pager/" with no page values appended.
        RequestParams params = getBaseParams(context, URL_SERVER_SHENG + "user/" + pernr + "/mistake/exam/mistakeUserAnswer/findBy/mistakeSetId/" + mistakeSetId + "/pager/");
        x.http().get(params, new YFAjaxCallBackHolder(context, URL_SERVER_SHENG, callBack));
    }

    /**
     * 错题集(提交至错题集)
     *
     * @param pernr        工号
     * @param userResultId 结果id
     * @param callBack     回调
     */
    @Override
    public void tjWrong(Context context, String pernr, String userResultId, YFAjaxCallBack callBack) {
        RequestParams params = getBaseParams(context, URL_SERVER_SHENG + "user/" + pernr + "/mistake/exam/mistakeQuestions/push/userResultId/" + userResultId);
        x.http().post(params, new YFAjaxCallBackHolder(context, URL_SERVER_SHENG, callBack));
    }

    /**
     * 错题集(提交至错题集) 填空
     *
     * @param pernr        工号
     * @param userResultId 结果id
     * @param callBack     回调
     */
    @Override
    public void tjTwoFill(Context context, String pernr, String userResultId, String mistakes, YFAjaxCallBack callBack) {
        // The mistakes argument is not added to the request. Only the path identifies what is
        // pushed.
        RequestParams params = getBaseParams(context, URL_SERVER_SHENG + "user/" + pernr + "/mistake/pg2/mistakeQuestions/push/userResultId/" + userResultId);
        x.http().post(params, new YFAjaxCallBackHolder(context, URL_SERVER_SHENG, callBack));
    }

    /**
     * 获取最新版本app信息
     *
     * @param pernr    用户工号
     * @param callBack 回调
     */
    @Override
    public void getNewAppVersion(Context context, String pernr, YFAjaxCallBack callBack) {
        // The platform name "Android" is fixed in the path.
        RequestParams params = getBaseParams(context, URL_SERVER_SHENG + "appVer/" + pernr + "/appNewVersion/Android");
        x.http().get(params, new YFAjaxCallBackHolder(context, URL_SERVER_SHENG, callBack));
    }


    /**
     * 我的待报班
     *
     * @param pernr    工号
     * @param callBack 回调
     */
    @Override
    public void getApplyedPxb(Context context, String pernr, YFAjaxCallBack callBack) {
        RequestParams params = getBaseParams(context, URL_SERVER_SHENG + "user/" + pernr + "/currentAllApplyedPxb");
        x.http().get(params, new YFAjaxCallBackHolder(context, URL_SERVER_SHENG, callBack));
    }

    /**
     * 每个班级下的学员
     *
     * @param pernr    用户工号
     * @param pxbzbh   班级id
     * @param callBack 回调
     */
    @Override
    public void getStudentsList(Context context, String pernr, String pxbzbh, YFAjaxCallBack callBack) {
        RequestParams params = getBaseParams(context, URL_SERVER_SHENG + "user/" + pernr + "/pxzn/" + pxbzbh + "/xymd");
        x.http().get(params, new YFAjaxCallBackHolder(context, URL_SERVER_SHENG, callBack));
    }

    /**
     * 讲师详情
     *
     * @param pernr    用户工号
     * @param jsbh   讲师编号
     * @param callBack 回调
     */
    @Override
    public void getJsInfo(Context context, String pernr, String jsbh, YFAjaxCallBack callBack) {
        RequestParams params = getBaseParams(context, URL_SERVER_SHENG + "user/" + pernr + "/pxzn/" + jsbh + "/info");
        x.http().get(params, new YFAjaxCallBackHolder(context, URL_SERVER_SHENG, callBack));
    }

    /**
     * 获取验证码
     *
     * @param username 用户工号
     * @param callBack 回调
     */
    @Override
    public void getCode(Context context, String username, YFAjaxCallBack callBack) {
        // The captcha image is saved under a "code" folder on external storage. This needs storage
        // access on the device. mkdirs creates any missing parent folders, and its result is not
        // checked.
        File file = Environment.getExternalStorageDirectory();
        String path = file.getAbsolutePath() + "/code/";
        File dir = new File(path);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        // A millisecond timestamp names each image, so repeated fetches never overwrite an earlier
        // file. Old files are also never removed here.
        path = dir.getAbsolutePath() + "/" + System.currentTimeMillis() + ".jpg";
        // The "date" query value differs on every call, so a cache keyed on the URL cannot return
        // an older captcha.
        RequestParams params = getBaseParams(context, URL_SERVER_SHENG + "user/" + username + "/imgCheckCode?date=" + (new Date().getTime()));
        // With a save path set, the library writes the response body to this file, and the file
        // holder reports the result.
        params.setSaveFilePath(path);
        x.http().get(params, new YFAjaxFileCallBackHolder(context, URL_SERVER_SHENG, callBack));
    }

    @Override
    public void downApk(Context context, YFAjaxCallBack callBack) {
        // Downloaded through the file holder with no save path set.
        RequestParams params = getBaseParams(context, SERVER_DOMAIN_SHOW_IMG + "/andoridApk/dowload?appName=Andorid");
        x.http().get(params, new YFAjaxFileCallBackHolder(context, SERVER_DOMAIN_SHOW_IMG, callBack));
    }

    @Override
    public void getNews(Context context, YFAjaxCallBack callBack) {
        // URL_SERVER_NEWS is used for the address, while the holder is given
        // SERVER_DOMAIN_SHOW_IMG as its base.
        RequestParams params = getBaseParams(context, URL_SERVER_NEWS + "/WJName");
        x.http().get(params, new YFAjaxCallBackHolder(context, SERVER_DOMAIN_SHOW_IMG, callBack));
    }

    /**
     * 获取课件列表
     *
     * @param pernr    用户工号
     * @param callBack 回调
     */
    @Override
    public void getSeatsOrderInfo(Context context, String pernr, String pxbId, YFAjaxCallBack callBack) {
        RequestParams params = getBaseParams(context, URL_SERVER_SHENG + "user/" + pernr + "/pxzn/" + pxbId + "/seatsOrderFileInfo");
        x.http().get(params, new YFAjaxCallBackHolder(context, URL_SERVER_SHENG, callBack));
    }

    /**
     * 下载课件
     *
     * @param pernr    用户工号
     * @param name     文件名字
     * @param callBack 回调
     */
    @Override
    public void getSeatsOrder(Context context, String pernr, String pxbId, String name, YFAjaxCallBack callBack) {
        File file = Environment.getExternalStorageDirectory();
        // Courseware is saved under the public Downloads directory in a "课件" subfolder, which is
        // created on first use.
        String path = file.getAbsolutePath() + "/" + Environment.DIRECTORY_DOWNLOADS + "/课件/";
        File dir = new File(path);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        // The caller's name becomes the file name as is. A second download with the same name
        // targets the same file.
        path = dir.getAbsolutePath() + "/" + name;
        RequestParams params = getBaseParams(context, URL_SERVER_SHENG + "user/" + pernr + "/pxzn/" + pxbId + "/seatsOrder");
        params.setSaveFilePath(path);
        x.http().get(params, new YFAjaxFileCallBackHolder(context, URL_SERVER_SHENG, callBack));
    }

    /**
     * 获取该计划下培训班列表
     *
     * @param id       计划id
     * @param callBack 回调
     */
    @Override
    public void getPlanDetail(Context context, String id, YFAjaxCallBack callBack) {
        RequestParams params = getBaseParams(context, URL_SERVER_SHENG + "pm/" + id + "/currentAllJH");
        x.http().get(params, new YFAjaxCallBackHolder(context, URL_SERVER_SHENG, callBack));
    }

    /**
     * 获取所有计划
     *
     * @param pernr    用户工号
     * @param callBack 回调
     */
    @Override
    public void getPlan(Context context, String pernr, String type, YFAjaxCallBack callBack) {
        // Both methods end in "currentAllJH". getPlanDetail uses "pm/<id>/", and this one uses
        // "pm/<pernr>/<type>/".
        RequestParams params = getBaseParams(context, URL_SERVER_SHENG + "pm/" + pernr + "/" + type + "/currentAllJH");
        x.http().get(params, new YFAjaxCallBackHolder(context, URL_SERVER_SHENG, callBack));
    }


    /**
     * 获取试卷库
     *
     * @param pernr    用户工号
     * @param callBack 回调
     */
    @Override
    public void getTest(Context context, String pernr, YFAjaxCallBack callBack) {
        RequestParams params = getBaseParams(context, URL_SERVER_SHENG + "user/" + pernr + "/exam/paper/findPaper");
        x.http().get(params, new YFAjaxCallBackHolder(context, URL_SERVER_SHENG, callBack));
    }

    /**
     * 试卷详情
     *
     * @param pernr    用户工号
     * @param paperId  试卷id
     * @param callBack 回调
     */
    @Override
    public void getTestDetail(Context context, String pernr, String paperId, YFAjaxCallBack callBack) {
        // In this group of exam calls, the id sits between pernr and "/exam", unlike the earlier
        // calls where ids follow "/exam/...".
        RequestParams params = getBaseParams(context, URL_SERVER_SHENG + "user/" + pernr + "/" + paperId + "/exam/showZdyPaperinfo");
        x.http().get(params, new YFAjaxCallBackHolder(context, URL_SERVER_SHENG, callBack));
    }

    /**
     * 统计难中易数目
     *
     * @param pernr    用户工号
     * @param paperId  试卷id
     * @param callBack 回调
     */
    @Override
    public void getTestCount(Context context, String pernr, String paperId, YFAjaxCallBack callBack) {
        RequestParams params = getBaseParams(context, URL_SERVER_SHENG + "user/" + pernr + "/" + paperId + "/exam/paper/findQusInfo");
        x.http().get(params, new YFAjaxCallBackHolder(context, URL_SERVER_SHENG, callBack));
    }

    /**
     * 保存试卷
     *
     * @param pernr    用户工号
     * @param json  json
     * @param callBack 回调
     */
    @Override
    public void saveTest(Context context, String pernr, String json, YFAjaxCallBack callBack) {
        RequestParams params = getBaseParams(context, URL_SERVER_SHENG + "user/" + pernr + "/exam/paper/savePaperInfo/");
        params.setBodyContent(json);
        x.http().post(params, new YFAjaxCallBackHolder(context, URL_SERVER_SHENG, callBack));
    }

    /**
     * 保存并预览
     *
     * @param pernr    用户工号
     * @param json  json
     * @param callBack 回调
     */
    @Override
    public void previewTest(Context context, String pernr, String json, YFAjaxCallBack callBack) {
        RequestParams params = getBaseParams(context, URL_SERVER_SHENG + "user/" + pernr + "/exam/paper/showPaperInfo/");
        params.setBodyContent(json);
        x.http().post(params, new YFAjaxCallBackHolder(context, URL_SERVER_SHENG, callBack));
    }

    /**
     * 评论
     *
     * @param pernr    用户工号
     * @param json  json
     * @param callBack 回调
     */
    @Override
    public void ycfk(Context context, String pernr, String json, YFAjaxCallBack callBack) {
        RequestParams params = getBaseParams(context, URL_SERVER_SHENG + "user/" + pernr + "/exam/paper/saveQuestionYCFK/");
        params.setBodyContent(json);
        x.http().post(params, new YFAjaxCallBackHolder(context, URL_SERVER_SHENG, callBack));
    }

    /**
     * 试卷列表
     *
     * @param pernr    用户工号
     * @param cpage  第几页
     * @param pagesize  每页
     * @param callBack 回调
     */
    @Override
    public void getTestList2(Context context, String pernr,int cpage,int pagesize, YFAjaxCallBack callBack) {
        RequestParams params = getBaseParams(context, URL_SERVER_SHENG + "user/" + pernr + "/exam/showZdyPaperlb/"+cpage+"/"+pagesize);
        x.http().get(params, new YFAjaxCallBackHolder(context, URL_SERVER_SHENG, callBack));
    }
    /**
     * 试卷试题列表
     *
     * @param pernr    用户工号
     * @param tkid  教研组id
     * @param cpage  第几页
     * @param pagesize  每页
     * @param callBack 回调
     */
    @Override
    public void allTest(Context context, String pernr,String tkid,int cpage,int pagesize, YFAjaxCallBack callBack) {
        RequestParams params = getBaseParams(context, URL_SERVER_SHENG + "user/" + pernr + "/"+tkid+"/exam/showAllQuestionsByTkid/"+cpage+"/"+pagesize);
        x.http().get(params, new YFAjaxCallBackHolder(context, URL_SERVER_SHENG, callBack));
    }

    /**
     * 考试结果
     *
     * @param pernr    用户工号
     * @param userResultId  考试结果id
     * @param callBack 回调
     */
    @Override
    public void testResult(Context context, String pernr,String userResultId, YFAjaxCallBack callBack) {
        RequestParams params = getBaseParams(context, URL_SERVER_SHENG + "user/" + pernr + "/"+userResultId+"/exam/showExamResultInfo");
        x.http().get(params, new YFAjaxCallBackHolder(context, URL_SERVER_SHENG, callBack));
    }

    /**
     * 删除历史记录
     *
     * @param pernr    用户工号
     * @param id  id
     * @param callBack 回调
     */
    @Override
    public void delHis(Context context, String pernr,String id, YFAjaxCallBack callBack) {
        // These deletions are sent as GET requests, unlike setMsgDel and delName, which use
        // DELETE.
        RequestParams params = getBaseParams(context, URL_SERVER_SHENG + "user/" + pernr + "/"+id+"/exam/deleteUserReultById");
        x.http().get(params, new YFAjaxCallBackHolder(context, URL_SERVER_SHENG, callBack));
    }

    /**
     * 删除错题
     *
     * @param pernr    用户工号
     * @param id  id
     * @param callBack 回调
     */
    @Override
    public void delMistake(Context context, String pernr,String id, YFAjaxCallBack callBack) {
        RequestParams params = getBaseParams(context, URL_SERVER_SHENG + "user/" + pernr + "/"+id+"/exam/deleteMistakeById");
        x.http().get(params, new YFAjaxCallBackHolder(context, URL_SERVER_SHENG, callBack));
    }

    /**
     * 删除试卷
     *
     * @param pernr    用户工号
     * @param id  id
     * @param callBack 回调
     */
    @Override
    public void delTest(Context context, String pernr,String id, YFAjaxCallBack callBack) {
        RequestParams params = getBaseParams(context, URL_SERVER_SHENG + "user/" + pernr + "/"+id+"/exam/deletePaperById");
        x.http().get(params, new YFAjaxCallBackHolder(context, URL_SERVER_SHENG, callBack));
    }

    /**
     * 审批栏目
     *
     * @param pernr    用户工号
     * @param callBack 回调
     */
    @Override
    public void spList(Context context, String pernr, YFAjaxCallBack callBack) {
        RequestParams params = getBaseParams(context, URL_SERVER_SHENG + "user/" + pernr + "/sp");
        x.http().get(params, new YFAjaxCallBackHolder(context, URL_SERVER_SHENG, callBack));
    }

    /**
     * 申请请假班级
     *
     * @param pernr    用户工号
     * @param callBack 回调
     */
    @Override
    public void leavePxbList(Context context, String pernr, YFAjaxCallBack callBack) {
        RequestParams params = getBaseParams(context, URL_SERVER_SHENG + "user/" + pernr + "/pxb/qj");
        x.http().get(params, new YFAjaxCallBackHolder(context, URL_SERVER_SHENG, callBack));
    }

    /**
     * 我的请假
     *
     * @param pernr    用户工号
     * @param callBack 回调
     */
    @Override
    public void myleaveList(Context context, String pernr, YFAjaxCallBack callBack) {
        RequestParams params = getBaseParams(context, URL_SERVER_SHENG + "user/" + pernr + "/myQjList");
        x.http().get(params, new YFAjaxCallBackHolder(context, URL_SERVER_SHENG, callBack));
    }

    /**
     * 请假审批
     *
     * @param pernr    用户工号
     * @param callBack 回调
     */
    @Override
    public void mySpList(Context context, String pernr, YFAjaxCallBack callBack) {
        RequestParams params = getBaseParams(context, URL_SERVER_SHENG + "user/" + pernr + "/spQjList");
        x.http().get(params, new YFAjaxCallBackHolder(context, URL_SERVER_SHENG, callBack));
    }

    /**
     * 请假提交
     *
     * @param pernr    用户工号
     * @param callBack 回调
     * @param json     json
     */
    @Override
    public void leave(Context context, String pernr, String json, YFAjaxCallBack callBack) {
        RequestParams params = getBaseParams(context, URL_SERVER_SHENG + "user/" + pernr + "/qj");
        params.setBodyContent(json);
        x.http().post(params, new YFAjaxCallBackHolder(context, URL_SERVER_SHENG, callBack));
    }

    /**
     * 驳回请假
     *
     * @param pernr    用户工号
     * @param qjid     请假id
     * @param remark   意见
     * @param callBack 回调
     */
    @Override
    public void bhQj(Context context, String pernr, String qjid, String remark, YFAjaxCallBack callBack) {
        RequestParams params = getBaseParams(context, URL_SERVER_SHENG + "user/" + pernr + "/spKqQjBh");
        // pernr is sent both in the path and as a body field.
        params.addBodyParameter("pernr", pernr);
        params.addBodyParameter("qjid", qjid);
        params.addBodyParameter("remark", remark);
        x.http().post(params, new YFAjaxCallBackHolder(context, URL_SERVER_SHENG, callBack));
    }

    /**
     * 通过请假
     *
     * @param pernr    用户工号
     * @param qjid     请假id
     * @param callBack 回调
     * @param file     file
     */
    @Override
    public void tyQj(Context context, String pernr, String qjid, File file, YFAjaxCallBack callBack) {
        RequestParams params = getBaseParams(context, URL_SERVER_SHENG + "user/" + pernr + "/spKqQj");
        params.addBodyParameter("pernr", pernr);
        params.addBodyParameter("qjid", qjid);
        // Adding a File body parameter makes xUtils send this request as a multipart upload.
        params.addBodyParameter("file", file);
        x.http().post(params, new YFAjaxCallBackHolder(context, URL_SERVER_SHENG, callBack));
    }

    /**
     * 请假證明
     *
     * @param pernr    用户工号
     * @param qjid     请假id
     * @param callBack 回调
     */
    @Override
    public void qjImg(Context context, String pernr, String qjid, YFAjaxCallBack callBack) {
        RequestParams params = getBaseParams(context, URL_SERVER_SHENG + "user/" + pernr + "/dowQjd");
        // For a GET, this body parameter is passed the library's way for GET requests rather than
        // as a request body. The result is handled as a file download.
        params.addBodyParameter("qjid", qjid);
        x.http().get(params, new YFAjaxFileCallBackHolder(context, URL_SERVER_SHENG, callBack));
    }

    /**
     * 保存并继续
     *
     * @param pernr    用户工号
     * @param callBack 回调
     * @param json     json
     */
    @Override
    public void saveOneTest(Context context, String pernr, String json, YFAjaxCallBack callBack) {
        RequestParams params = getBaseParams(context, URL_SERVER_SHENG + "user/" + pernr + "/exam/paper/saveQuestionForApp");
        params.setBodyContent(json);
        x.http().post(params, new YFAjaxCallBackHolder(context, URL_SERVER_SHENG, callBack));
    }

    /**
     * 保存专业
     *
     * @param pernr    用户工号
     * @param callBack 回调
     * @param json   json
     */
    @Override
    public void savePaperInfo(Context context, String pernr, String json, YFAjaxCallBack callBack) {
        RequestParams params = getBaseParams(context, URL_SERVER_SHENG + "user/" + pernr + "/exam/paper/savePaperInfoForZDY");
        params.setBodyContent(json);
        x.http().post(params, new YFAjaxCallBackHolder(context, URL_SERVER_SHENG, callBack));
    }

    /**
     * 删除题目
     *
     * @param pernr   用户工号
     * @param callBack 回调
     * @param paperId   paperId
     */
    @Override
    public void delOneTest(Context context, String pernr, String paperId,String questionId, YFAjaxCallBack callBack) {
        // The question id is the final path segment right after "/exam/", and the request is a
        // GET.
        RequestParams params = getBaseParams(context, URL_SERVER_SHENG + "user/" + pernr + "/"+paperId+"/exam/"+questionId);
        x.http().get(params, new YFAjaxCallBackHolder(context, URL_SERVER_SHENG, callBack));
    }

    /**
     * 生成预览
     *
     * @param pernr   用户工号
     * @param callBack 回调
     * @param paperId   paperId
     */
    @Override
    public void creatPreview(Context context, String pernr, String paperId, YFAjaxCallBack callBack) {
        RequestParams params = getBaseParams(context, URL_SERVER_SHENG + "user/" + pernr + "/"+paperId+"/exam/showPaperInfoForZDYSJ");
        x.http().get(params, new YFAjaxCallBackHolder(context, URL_SERVER_SHENG, callBack));
    }

    /**
     * 获取预览试卷列表
     *
     * @param pernr   用户工号
     * @param callBack 回调
     * @param paperId   paperId
     */
    @Override
    public void showTestNums(Context context, String pernr, String paperId, YFAjaxCallBack callBack) {
        RequestParams params = getBaseParams(context, URL_SERVER_SHENG + "user/" + pernr + "/"+paperId+"/exam/showPaperInfo_show");
        x.http().get(params, new YFAjaxCallBackHolder(context, URL_SERVER_SHENG, callBack));
    }

    /**
     * 培训反馈
     *
     * @param pernr    用户工号
     * @param callBack 回调
     * @param json  json串
     */
    @Override
    public void pxbFk(Context context, String pernr, String json, YFAjaxCallBack callBack) {
        RequestParams params = getBaseParams(context, URL_SERVER_SHENG + "user/" + pernr + "/pxb/savePxbBackInfo");
        params.setBodyContent(json);
        x.http().post(params, new YFAjaxCallBackHolder(context, URL_SERVER_SHENG, callBack));
    }

    /**
     * 检查绑定
     *
     * @param callBack 回调
     * @param phone  电话号码
     * @param loginCode 工号
     */
    @Override
    public void check(Context context, String phone, String loginCode, YFAjaxCallBack callBack) {
        RequestParams params = getBaseParams(context, URL_SERVER_SHENG + "user/checkBinding");
        // No pernr is known at this point, so the path has no user segment.
        params.addBodyParameter("phone",phone);
        params.addBodyParameter("loginCode", loginCode);
        x.http().post(params, new YFAjaxCallBackHolder(context, URL_SERVER_SHENG, callBack));
    }

    /**
     * 同意审批
     *
     * @param pernr    用户工号
     * @param callBack 回调
     * @param taskId   taskid(班级id)
     */
    @Override
    public void tySp(Context context, String pernr, String taskId, YFAjaxCallBack callBack) {
        RequestParams params = getBaseParams(context, URL_SERVER_SHENG + "user/" + pernr + "/sp/bm/" + taskId);
        x.http().post(params, new YFAjaxCallBackHolder(context, URL_SERVER_SHENG, callBack));
    }

    /**
     * 按类型查询当前所有的在线班
     *
     * @param pernr    用户工号
     * @param callBack 回调
     * @param type   班类型
     */
    @Override
    public void getAllOnlineClassesByType(Context context, String pernr, String type, YFAjaxCallBack callBack) {
        // These online-class calls use the "ecspCasedev/" prefix instead of "user/".
        RequestParams params = getBaseParams(context, URL_SERVER_SHENG + "ecspCasedev/" + pernr + "/ecspCasedevListByType/" + type);
        x.http().get(params, new YFAjaxCallBackHolder(context, URL_SERVER_SHENG, callBack));
    }


    /**
     * 查询当前所有的在线班
     *
     * @param pernr    用户工号
     * @param callBack 回调
     */
    @Override
    public void getAllOnlineClasses(Context context, String pernr, YFAjaxCallBack callBack) {
        RequestParams params = getBaseParams(context, URL_SERVER_SHENG + "ecspCasedev/" + pernr + "/ecspCasedevList");
        x.http().get(params, new YFAjaxCallBackHolder(context, URL_SERVER_SHENG, callBack));
    }


    @Override
    public void getTopTwoOnlineClassesByType(Context context, String pernr, String type, YFAjaxCallBack callBack) {

        RequestParams params = getBaseParams(context, URL_SERVER_SHENG + "ecspCasedev/" + pernr + "/ecspCasedevListTopTwoByType/" + type);
        x.http().get(params, new YFAjaxCallBackHolder(context, URL_SERVER_SHENG, callBack));
    }

    /**
     * 我的待审批
     *
     * @param pernr    用户工号
     * @param callBack 回调
     */
    @Override
    public void getDspPxb(Context context, String pernr, YFAjaxCallBack callBack) {
        RequestParams params = getBaseParams(context, URL_SERVER_SHENG + "user/" + pernr + "/sp/bm");
        x.http().get(params, new YFAjaxCallBackHolder(context, URL_SERVER_SHENG, callBack));
    }


    /**
     * 待审批数据
     *
     * @param pernr    用户工号
     * @param callBack 回调
     * @param taskid   taskid
     */
    @Override
    public void getDspName(Context context, String pernr, String taskid, YFAjaxCallBack callBack) {
        RequestParams params = getBaseParams(context, URL_SERVER_SHENG + "user/" + pernr + "/sp/bm/" + taskid + "/list");
        x.http().get(params, new YFAjaxCallBackHolder(context, URL_SERVER_SHENG, callBack));
    }

    /**
     * 删除审批
     *
     * @param pernr    用户工号
     * @param userPernr    工号
     * @param pxbId   测试班号
     * @param callBack 回调
     */
    @Override
    public void delName(Context context, String pernr, String pxbId,String userPernr, YFAjaxCallBack callBack) {
        // The order of pxbId and userPernr in the path matches the parameter order. The request is
        // sent as an HTTP DELETE.
        RequestParams params = getBaseParams(context, URL_SERVER_SHENG + "user/" + pernr + "/sp/bm/pxb/" + pxbId + "/user/"+userPernr);
        x.http().request(HttpMethod.DELETE, params, new YFAjaxCallBackHolder(context, URL_SERVER_SHENG, callBack));
    }


}
