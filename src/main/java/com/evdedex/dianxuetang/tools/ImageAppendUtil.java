/*
 * Builds image and attachment URLs by appending path segments to the server image domains from
 * YFHttpClient. Most builders return null instead of a URL when their key is empty, but appenImg_2
 * always builds one.
 */
package com.evdedex.dianxuetang.tools;

import android.text.TextUtils;

import com.evdedex.dianxuetang.net.YFHttpClient;

public class ImageAppendUtil {

    public static String appenImg(String url){

        // For example, a.png becomes the image domain followed by file/a.png.
        return TextUtils.isEmpty(url)?null: YFHttpClient.SERVER_DOMAIN_SHOW_IMG+"file/"+url;
    }
    public static String getIcon(String pxbid){
        return TextUtils.isEmpty(pxbid)?null:YFHttpClient.SERVER_DOMAIN_SHOW_IMG+"file/pxb/"+pxbid+"/localImg";
    }

    public static String appenImg(String url,String perner){

        return TextUtils.isEmpty(url)?null: YFHttpClient.SERVER_DOMAIN_SHOW_IMG+"app/user/"+perner+"/pxb/getJgImg/"+url;
    }

    public static String appenImg_1(String url){
        return TextUtils.isEmpty(url) ? null : YFHttpClient.SERVER_DOMAIN_SHOW_IMG_NEWS + "file/" + url;
    }

    public static String appenImg_2(String perner,String fileName,int lessonId){
        return YFHttpClient.SERVER_DOMAIN_SHOW_IMG+"app/user/"+perner+"/lessonId/"+lessonId+"/fileName/"+fileName+"/enclosure";
    }

    public static String getPlanIcon(String code){
        return TextUtils.isEmpty(code) ? null:YFHttpClient.SERVER_DOMAIN_SHOW_IMG+"app/user/"+code+"/localImg";
    }

    /*获取url列表*/
    public static String[] getUrlList(String url){
        // Splits a comma-separated list, so a,b gives two entries. A null url makes split throw,
        // and the result is then a one-element array holding null.
        String [] result;
        try{
            result = url.split(",");
        }catch (Exception e){
            result = new String[]{url};
        }

        return result;
    }
}
