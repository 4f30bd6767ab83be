/*
 * Shows one news item. onCreate reads id and type from the intent, starts the detail request, and
 * then configures the WebView. On success the JSON is parsed into newsBean, and showView fills the
 * title, date and source fields, rewrites the HTML body, and loads it into the WebView. On error
 * only the progress dialog is dismissed. showView relies on webView, which onCreate assigns right
 * after starting the request.
 */
package com.evdedex.dianxuetang.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.evdedex.dianxuetang.AppContext;
import com.evdedex.dianxuetang.R;
import com.evdedex.dianxuetang.bean.NewsBean;
import com.evdedex.dianxuetang.manager.ActivityCollector;
import com.evdedex.dianxuetang.net.YFAjaxCallBack;
import com.evdedex.dianxuetang.net.YFHttpClient;
import com.evdedex.dianxuetang.tools.EdDateUtil;
import com.ly.quickdev.library.utils.JsonUtils;
import com.ly.quickdev.library.utils.LogUtil;

/**
 * 详情界面
 */

public class NewsDetailActivity extends BaseActivity {

    private WebView webView;
    private String id;
    private String type;
    private NewsBean newsBean;
    private int width;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityCollector.addActivity(this);
        setContentView(R.layout.fragment_news_detail);
        setActitle("新闻详情");
        showBack();
        Intent intent = getIntent();
        // id selects the article to fetch; type is later prefixed to the title.
        id = intent.getStringExtra("id");
        type = intent.getStringExtra("type");
        getNewsDetail();
        webView = findView(R.id.webView);
        webView.getSettings().setJavaScriptEnabled(true);
        // A wide viewport combined with overview mode makes the page fit the screen width, while
        // text size is forced to the largest setting.
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setTextSize(WebSettings.TextSize.LARGEST);
        webView.getSettings().setSavePassword(false);
    }

    private void getNewsDetail() {
        showProgressDialog("正在加载...");
        mYFHttpClient.getNewsDetail(getActivity(), loginManager.getUserPernr(), id,
                new YFAjaxCallBack() {
                    @Override
                    public void onReceiveData(String function, String data, String msg) {
                        //直接解析
                        newsBean = JsonUtils.parse(data, NewsBean.class);
                        showView();
                        cancelProgressDialog();
                    }

                    @Override
                    public void onReceiveError(String function, int errorCode, String msg) {
                        cancelProgressDialog();
                    }
                });
    }

    private void showView() {
        // The title is the type string from the intent followed directly by the short name, with
        // no separator.
        setTextViewText(R.id.news_title, type + newsBean.getShortnewname());
        setTextViewText(R.id.news_time, EdDateUtil.mills2Date(newsBean.getPublishdate()));
        setTextViewText(R.id.news_resource, newsBean.getPublishDeptname());
        // Order matters here. Carriage returns and newlines are removed first so the greedy
        // comment pattern, whose dot does not match line breaks, can span what were separate
        // lines; it removes everything from the first <!-- to the last -->. The marker string is
        // then replaced by the server's image domain. Each <img gains a preceding <br> and a 100%
        // width attribute. Only after that are <p>, </p> and <br/> dropped, and the <br> added
        // before images survives because it differs from <br/>.
        String newcontent = newsBean.getNewcontent()
                .replaceAll("\r","")
                .replaceAll("\n","")
                .replaceAll("<!--.*-->"," ")
                .replaceAll("URL@#&&123/", YFHttpClient.SERVER_DOMAIN_SHOW_IMG_NEWS)
                .replaceAll("<img","<br><img  width=\\\"100%\\\"")
                .replaceAll("<p>","")
                .replaceAll("</p>","")
                .replaceAll("<br/>","")
                .replaceAll("<div>&nbsp; ",
                        "<div style=\\\"line-height: 1.53846\\\"><br>&nbsp; ");
        LogUtil.i("showView", "showView: " + newcontent);
        // The screen width in pixels comes from display metrics; if reading them throws, the
        // exception is swallowed and width keeps its earlier value, initially 0.
        try {
            //获取宽
            DisplayMetrics metrics = AppContext.getContext().getResources().getDisplayMetrics();
            width = metrics.widthPixels;
        }catch (Exception e){

        }
        // With a null base URL, only absolute links in the content can load, which is why the
        // image marker is replaced by the domain first.
        webView.loadDataWithBaseURL(null,newcontent, "text/html", "utf-8", null);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
