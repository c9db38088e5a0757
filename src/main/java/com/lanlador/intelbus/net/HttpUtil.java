/*
 * Posts one URL-encoded form field to host plus path and returns the response body. Each call uses
 * its own client with 60-second connect and read timeouts, and shuts that client down in the
 * finally block. A 404 yields "", any other status yields the body, and any exception yields null.
 */
package com.lanlador.intelbus.net;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.util.EntityUtils;

import com.lanlador.framework.net.BaseNetHelper;

public final class HttpUtil extends BaseNetHelper {


    /**
     * 发送Http Post请求
     *
     * @param hostUrl       Url的主机部分
     * @param pathUrl       Url的路径部分
     * @param paramName     Post的参数名称
     * @param paramValue    Post的参数值
     * @return String       Http响应值
     */
    public static String postForm(String hostUrl, String pathUrl, String paramName, String paramValue){

        // Stays empty on a 404, so callers can tell a 404 apart from a failure, which returns
        // null.
        String result = "";

        DefaultHttpClient httpClient = new DefaultHttpClient();
        try {
            httpClient.getParams().setParameter(HttpConnectionParams.CONNECTION_TIMEOUT, 60000);
            httpClient.getParams().setParameter(HttpConnectionParams.SO_TIMEOUT, 60000);

            // The two parts are joined with no separator, so any slash between them must already
            // be in one part.
            HttpPost httpPost = new HttpPost(hostUrl + pathUrl);
            List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
            nameValuePairs.add(new BasicNameValuePair(paramName, paramValue));
            httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs, "UTF-8"));

            HttpResponse httpResponse = httpClient.execute(httpPost);

            if(httpResponse.getStatusLine().getStatusCode() != HttpStatus.SC_NOT_FOUND)
            {
            	// The bodies of other error statuses, such as 500, are returned as well.
            	result = EntityUtils.toString(httpResponse.getEntity());
            }
        }
        catch(Exception ex)
        {
        	ex.printStackTrace();
        	return null;
        }
        finally
        {
        	// Runs on every path, including after the catch has returned null.
        	httpClient.getConnectionManager().shutdown();
        }
        
        return result;
    }
}
