/*
 * Declares the server addresses and the request operations of the app. The nested Server class
 * chooses the host strings once, during its static initialization, first from the build flavor and
 * then from a system property. The interface constants copy those strings and build base URLs by
 * plain string concatenation. Every operation returns void and takes a YFAjaxCallBack, so its
 * outcome can only come back through that callback, as data or as an error status tagged with a
 * function name.
 */
package com.evdedex.dianxuetang.net;

import android.content.Context;

import com.evdedex.dianxuetang.BuildConfig;

import java.io.File;

/**
 * Fields here are implicitly public static final and are evaluated once, when the interface is
 * initialized. Changing Server's fields after that leaves every URL below unchanged.
 */
public interface YFHttpClient {

    /**
     * Reading Server.SERVER_DOMAIN from the interface constants triggers this class's static
     * block, so both domains are set before any URL is built.
     */
    class Server {
        /**
         * Host and port ending in a slash. The base URLs below append their paths straight after
         * it.
         */
        static String SERVER_DOMAIN;
        /**
         * Second domain, read by the news, news-image and user URLs.
         */
        static String SERVER_DOMAIN_1;

        static {
            // Comparing from the literal side means a null flavor simply takes the else branch.
            // Each branch sets both domains.
            if ("release".equals(BuildConfig.FLAVOR)) {
                SERVER_DOMAIN = "203.0.113.56:28081/";
                SERVER_DOMAIN_1 = "203.0.113.56:28081/";
            } else {
                SERVER_DOMAIN = "203.0.113.56:28081/";
                SERVER_DOMAIN_1 = "203.0.113.56:28081/";
            }
            // Runs and tests point the app at another server: -Ddianxuetang.server=host:port/
            SERVER_DOMAIN = System.getProperty("dianxuetang.server", SERVER_DOMAIN);
            // Both domains read the same property, so an override makes them identical. Without
            // the property, each keeps the value set by its flavor branch.
            SERVER_DOMAIN_1 = System.getProperty("dianxuetang.server", SERVER_DOMAIN_1);
        }


    }

    /**
     * Copied from Server at interface initialization. Every URL constant below derives from this
     * value or from SERVER_DOMAIN_1.
     */
    String SERVER_DOMAIN = Server.SERVER_DOMAIN;
    String SERVER_DOMAIN_1 = Server.SERVER_DOMAIN_1;
    String SERVER_DOMAIN_SHOW_IMG = "http://" + SERVER_DOMAIN;
    String SERVER_DOMAIN_SHOW_IMG_NEWS = "http://" + SERVER_DOMAIN_1;
    String URL_SERVER_SHENG = "http://" + SERVER_DOMAIN + "app/";//主server
    /**
     * Built on the second domain, with the deeper path "app/user/".
     */
    String URL_SERVER_NEWS = "http://" + SERVER_DOMAIN_1 + "app/user/";//咨询类
    /**
     * Holds the same string as SERVER_DOMAIN_SHOW_IMG_NEWS.
     */
    String URL_SERVER_USER = "http://" + SERVER_DOMAIN_1;//user
    /**
     * Holds the same string as SERVER_DOMAIN_SHOW_IMG, with no "app/" segment.
     */
    String URL_SERVER_ZYLB = "http://" + SERVER_DOMAIN;//资源列表、已报名培训班、签到签退、主页课程表、查看课程安排、选座

    String URL_WATCH_VIDEO = "http://" + SERVER_DOMAIN + "upload/";//观看视频、PPT、PDF

    String URL_LOGIN = URL_SERVER_SHENG + "user/login";


    /**
     * Like most operations here, it takes pernr along with the callback that receives the outcome.
     */
    void getNewAppVersion(Context context, String pernr, YFAjaxCallBack callback);

    //文件下载，绝对地址
    void downApk(Context context, YFAjaxCallBack callback);

    //登陆
    void login(Context context, String imgCheckCode, String phone, String phoneCheckCode, String loginCode, String phoneInfo, YFAjaxCallBack callback);

    //获取验证码
    void getCode(Context context, String username, YFAjaxCallBack callback);

    //获取用户信息
    void getUserInfo(Context context, String pernr, YFAjaxCallBack callback);

    //修改用户信息
    void changePhoneNo(Context context, String pernr, String body, YFAjaxCallBack callback);

    /**
     * Takes pernr and phonenumber. Compare getPhoneCode, which takes an image check code instead
     * of pernr.
     */
    void getCheckCode(Context context, String pernr, String phonenumber, YFAjaxCallBack callback);

    //绑定手机号
    void bangDingPhone(Context context, String pernr, String bindingPhoneNum, YFAjaxCallBack callback);

    //获取已经报名的培训班class/classroom/class_list
    void getAllApplyedClass(Context context, String pernr, YFAjaxCallBack callback);

    //获取已经报名的培训班class/org_list（培训班审批）
    void getApplyedPxb(Context context, String pernr, YFAjaxCallBack callback);

    //获取可以请假的的培训班class/org_leavelist（请假）
    void leavePxbList(Context context, String pernr, YFAjaxCallBack callback);

    //获取待审批的培训班class/org_checklist（待审批）
    void getDspPxb(Context context, String pernr, YFAjaxCallBack callback);

    //根据班级id获取班级教师call/teacher
    void getDspName(Context context, String pernr, String taskid, YFAjaxCallBack callback);

    //审批通过
    void tySp(Context context, String pernr, String taskId, YFAjaxCallBack callback);

    //审批驳回class/reject
    void bhQj(Context context, String pernr, String qjid, String remark, YFAjaxCallBack callback);

    //获取基本资料org_infoinfo
    void getJsInfo(Context context, String pernr, String jsbh, YFAjaxCallBack callback);

    //获取已开通课程org_classlist
    void getMyOpen(Context context, String pernr, YFAjaxCallBack callback);

    //评估一选题org_questions
    void getPg1Questions(Context context, String pgid, String pernr, YFAjaxCallBack callback);

    //评估一提交 org_submit
    void submit(Context context, String pernr, String userResultId, String json, YFAjaxCallBack callback);

    //评估一详情org_detail
    void getPg1Detail(Context context, String pxbid, String pernr, YFAjaxCallBack callback);

    //评估二选题 org_busquestion
    void getPg2Questions(Context context, String pgid, String pernr, YFAjaxCallBack callback);

    //评估二提交 org_busassess
    void tjTwoFill(Context context, String pernr, String userResultId, String mistakes, YFAjaxCallBack callback);

    //评估二详情org_busdetail
    void getPg2Detail(Context context, String pxbid, String pernr, YFAjaxCallBack callback);

    //已开通课程 -》安排签到
    void signUpClass(Context context, String pernr, String pxbbh, YFAjaxCallBack callback);

    //课程表显示org_classinfo
    void getClassInfo(Context context, String pernr, String pxbbh, YFAjaxCallBack callback);

    //教学档案 org_orgfromlist
    void getWdpxda(Context context, String pernr, YFAjaxCallBack callback);

    //请假
    void leave(Context context, String pernr, String json, YFAjaxCallBack callback);

    //请假记录
    void myleaveList(Context context, String pernr, YFAjaxCallBack callback);

    //审批记录
    void spList(Context context, String pernr, YFAjaxCallBack callback);

    //已审批记录
    void mySpList(Context context, String pernr, YFAjaxCallBack callback);

    //ajax:class/uploadleaveimg
    void qjImg(Context context, String pernr, String qjid, YFAjaxCallBack callback);

    //申请请假
    void tyQj(Context context, String pernr, String qjid, File file, YFAjaxCallBack callback);

    //培训班课程 -》查看课程安排
    void getClassSchedule(Context context, String pernr, String pxbbh, YFAjaxCallBack callback);

    //已报名培训班（学员获取）student_class
    void getStudentsList(Context context, String pernr, String pxbzbh, YFAjaxCallBack callback);

    //已报名培训班（教师获取）teacher_class
    void getToStudents(Context context, String pernr, String pxbId, YFAjaxCallBack callback);

    //通知（当前用户）
    void getAllMsg(Context context, String pernr, YFAjaxCallBack callback);

    //通知（未读）
    void getAllUnReadMsg(Context context, String pernr, YFAjaxCallBack callback);

    //学员 获取签到记录
    void getSignInRecordList(Context context, String pernr, String pxbbh, YFAjaxCallBack callback);

    //设置已读
    void setMsgRead(Context context, String pernr, String msgId, YFAjaxCallBack callback);

    //设置删除
    void setMsgDel(Context context, String pernr, String msgId, YFAjaxCallBack callback);

    //讲师点名
    void checkInClass(Context context, String pernr, String pxbUser, YFAjaxCallBack callback);

    //讲师签到完毕
    void signInClass(Context context, String pernr, String pxbbh, YFAjaxCallBack callback);

    //获取已通过培训班
    void getAllTrainClasses(Context context, String pernr, YFAjaxCallBack callback);

    //获取正在进行的培训班
    void getAllOnlineClasses(Context context, String pernr, YFAjaxCallBack callback);

    //获取正在进行（top2）的培训班
    void getTopTwoOnlineClassesByType(Context context, String pernr, String type, YFAjaxCallBack callback);

    //获取正在进行（top5）的培训班
    void getAllOnlineClassesByType(Context context, String pernr, String type, YFAjaxCallBack callback);

    //根据班级code获取班级信息
    void getClassLessInfo(Context context, String pernr, String pxbbh, YFAjaxCallBack callback);

    //根据班级code获取培训班信息
    void getTrainInfo(Context context, String pernr, String pxbId, YFAjaxCallBack callback);

    //根据班级code获取班级课程安排信息
    void getTrainManageRules(Context context, String pernr, String pxbbh, YFAjaxCallBack callback);

    //根据班级编码获取班级信息
    void getClassTraffic(Context context, String pernr, String pxbbh, YFAjaxCallBack callback);

    //根据班级编码获取班级的关联机构和老师信息
    void getOrgConstructs(Context context, String pernr, String id, YFAjaxCallBack callback);

    /**
     * kcmc = 课程名称
     *
     * @param kcmc
     */
    void searchClass(Context context, String pernr, String kcmc, YFAjaxCallBack callback);

    //获取评价信息（教师获取）courseTeacher_comment
    void getComment(Context context, String pernr, String kcid, YFAjaxCallBack callback);

    //提交评教信息ajax:/courseTeacher_addteachercomment
    void setPingJia(Context context, String pernr, String pxbKcPjBean, YFAjaxCallBack callback);

    //星星打分
    void submitFeedBack(Context context, String pernr, String contentBody, YFAjaxCallBack callback);

    //评论查询
    void getCommentsList(Context context, String pernr, String lessonId, int page_num, int page_size, YFAjaxCallBack callback);

    //根据班级id获取班级的内部名称信息
    void getRoomNo(Context context, String pernr, String pxbId, YFAjaxCallBack callback);

    //根据日期获取预约座位
    void getSeatsOrder(Context context, String pernr, String pxbId, String name, YFAjaxCallBack callback);

    //预约座位
    void getSeatsOrderInfo(Context context, String pernr, String pxbId, YFAjaxCallBack callback);

    //头像
    void getIcon(Context context, String pernr, String jdid, YFAjaxCallBack callback);

    //获取班级可报名信息class/canald_list
    void getUnApplyClass(Context context, String pernr, YFAjaxCallBack callback);

    //获取通知公告
    void getNews(Context context, String pernr, int page, int pagesize, YFAjaxCallBack callback);

    /**
     * Overload of the paged getNews that takes no pernr and no paging arguments.
     */
    void getNews(Context context, YFAjaxCallBack callback);

    //根据资讯id获取资讯详情
    void getNewsDetail(Context context, String pernr, String newsId, YFAjaxCallBack callback);

    /**
     * One of the few operations without pernr. It takes a token, a code and a name.
     */
    void getTokenFromServer(Context context, String token, String code, String name, YFAjaxCallBack callback);

    /**
     * Takes only pernr besides the context and callback.
     */
    void getQuebank(Context context, String pernr, YFAjaxCallBack callback);

    //分配试卷
    void savePaperInfo(Context context, String pernr, String json, YFAjaxCallBack callback);

    /**
     * Takes only pernr besides the context and callback.
     */
    void getTest(Context context, String pernr, YFAjaxCallBack callback);

    /**
     * conditionBean is typed as a String, not as a bean object.
     */
    void getTestList(Context context, String pernr, String conditionBean, YFAjaxCallBack callback);

    /**
     * Paged variant that takes cpage and pagesize ints instead of a condition string.
     */
    void getTestList2(Context context, String pernr, int cpage, int pagesize, YFAjaxCallBack callback);

    /**
     * Keyed by paperId, like creatPreview, getTestCount and getTestDetail.
     */
    void showTestNums(Context context, String pernr, String paperId, YFAjaxCallBack callback);

    /**
     * Same parameter shape as showTestNums.
     */
    void creatPreview(Context context, String pernr, String paperId, YFAjaxCallBack callback);

    /**
     * Takes an id string rather than a paperId.
     */
    void delTest(Context context, String pernr, String id, YFAjaxCallBack callback);

    /**
     * Keyed by paperId.
     */
    void getTestCount(Context context, String pernr, String paperId, YFAjaxCallBack callback);

    /**
     * Keyed by paperId.
     */
    void getTestDetail(Context context, String pernr, String paperId, YFAjaxCallBack callback);

    /**
     * Takes two user identifiers, pernr and userPernr, together with pxbId.
     */
    void delName(Context context, String pernr, String pxbId, String userPernr, YFAjaxCallBack callback);

    /**
     * The question data travels as a json string.
     */
    void saveOneTest(Context context, String pernr, String json, YFAjaxCallBack callback);

    /**
     * Same parameter shape as saveOneTest.
     */
    void saveTest(Context context, String pernr, String json, YFAjaxCallBack callback);

    /**
     * Takes only pernr.
     */
    void getAverageScore(Context context, String pernr, YFAjaxCallBack callback);

    /**
     * Keyed by pgid. getuserWrongAnswers has the same shape.
     */
    void getuserAnswersHistory(Context context, String pernr, String pgid, YFAjaxCallBack callback);

    /**
     * Paged by cpage and pagesize within the tkid given.
     */
    void allTest(Context context, String pernr, String tkid, int cpage, int pagesize, YFAjaxCallBack callback);

    /**
     * Paged by cpage and pagesize within one userResultId. getWrongTest has the same shape.
     */
    void getHisTest(Context context, String pernr, String userResultId, int cpage, int pagesize, YFAjaxCallBack callback);

    /**
     * Takes a json string, as the save operations do.
     */
    void previewTest(Context context, String pernr, String json, YFAjaxCallBack callback);

    /**
     * Same paging and key as getHisTest.
     */
    void getWrongTest(Context context, String pernr, String userResultId, int cpage, int pagesize, YFAjaxCallBack callback);

    //获取轮播图
    void getNewsBanner(Context context, String pernr, YFAjaxCallBack callback);

    //获取考试答案
    void testResult(Context context, String pernr, String userResultId, YFAjaxCallBack callback);

    //提交
    void tjWrong(Context context, String pernr, String userResultId, YFAjaxCallBack callback);

    //获取我的收藏列表
    void getMyCollect(Context context, String pernr, YFAjaxCallBack callback);

    //获取错题课程列表
    void getWrongList(Context context, String pernr, YFAjaxCallBack callback);

    //获取错题列表
    void getWrongTestList(Context context, String pernr, String mistakeSetId, YFAjaxCallBack callback);

    //删除历史答案
    void delHis(Context context, String pernr, String id, YFAjaxCallBack callback);

    //提交试卷答案
    void submit1(Context context, String json, String userResultId, String jy, String pernr, YFAjaxCallBack callback);

    //提交检测答案
    void tJDT(Context context, String pernr, String userResultId, String jsonAnswer, String qstid, boolean doUpdate, YFAjaxCallBack callback);

    //提交每日一练答案
    void tJDTlx(Context context, String pernr, String userResultId, String jsonAnswer, String qstid, boolean doUpdate, YFAjaxCallBack callback);

    /**
     * Keyed by userResultId, like testResult and tjWrong.
     */
    void jxdt(Context context, String pernr, String userResultId, YFAjaxCallBack callback);

    //批量提交错题答案
    void delMistake(Context context, String pernr, String id, YFAjaxCallBack callback);

    /**
     * Same parameters as getWrongTestList: pernr and mistakeSetId.
     */
    void getPg2WrongTest(Context context, String pernr, String mistakeSetId, YFAjaxCallBack callback);

    /**
     * Takes imgCheckCode and phoneNum but no pernr. login takes the same imgCheckCode.
     */
    void getPhoneCode(Context context, String imgCheckCode, String phoneNum, YFAjaxCallBack callback);

    /**
     * Keyed by pxbbh, like several class operations above.
     */
    void getWarmNoticement(Context context, String pernr, String pxbbh, YFAjaxCallBack callback);

    /**
     * Takes only an id, with no pernr.
     */
    void getPlanDetail(Context context, String id, YFAjaxCallBack callback);

    /**
     * Sends a json string, like pxbFk.
     */
    void ycfk(Context context, String pernr, String json, YFAjaxCallBack callback);

    /**
     * Same parameter shape as ycfk.
     */
    void pxbFk(Context context, String pernr, String json, YFAjaxCallBack callback);

    /**
     * Same parameter shape as tjTwoFill: userResultId plus a mistakes string.
     */
    void addWrong(Context context, String pernr, String userResultId, String mistakes, YFAjaxCallBack callback);

    /**
     * Same parameter shape as getuserAnswersHistory.
     */
    void getuserWrongAnswers(Context context, String pernr, String pgid, YFAjaxCallBack callback);

    /**
     * Narrows paperId to one questionId.
     */
    void delOneTest(Context context, String pernr, String paperId, String questionId, YFAjaxCallBack callback);

    /**
     * Takes a type string with pernr.
     */
    void getPlan(Context context, String pernr, String type, YFAjaxCallBack callback);

    /**
     * Takes pxbUser, as checkInClass does.
     */
    void baoDao(Context context, String pernr, String pxbUser, YFAjaxCallBack callback);

    /**
     * Takes phone and loginCode without pernr. login also takes both.
     */
    void check(Context context, String phone, String loginCode, YFAjaxCallBack callback);

    /**
     * Takes only pernr.
     */
    void getCurrentCheckedClass(Context context, String pernr, YFAjaxCallBack callback);

    /**
     * Takes only pernr.
     */
    void getFeedBackTypr(Context context, String pernr, YFAjaxCallBack callback);

    /**
     * Takes paperId and examType, both passed as strings.
     */
    void startDT(Context context, String pernr, String paperId, String examType, YFAjaxCallBack callback);

    /**
     * score is an int, while most values in this interface are passed as strings.
     */
    void submitScoreToApp(Context context, String pernr, int score, YFAjaxCallBack callback);

    /**
     * Carries pxbId, deptId and type along with pernr.
     */
    void transitClassToOrg(Context context, String pernr, String pxbId, String deptId, String type, YFAjaxCallBack callback);
}
