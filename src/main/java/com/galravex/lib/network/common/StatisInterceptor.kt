/*
 * Gives statistics requests one retry on a backup address. A request counts as statistics traffic
 * when its host matches HttpConstant.statisticsUrl or its path contains
 * SDKConstant.ALIYUN_LOGSTORE. Any other request passes down the chain unchanged. doRequest turns
 * exceptions into null, so a failed call and a server error are handled the same way.
 */
package com.galravex.lib.network.common

import com.galravex.lib.constant.SDKConstant
import com.galravex.lib.network.net.HttpConstant
import com.galravex.lib.network.urlhttp.HttpUrl
import com.galravex.lib.network.urlhttp.Interceptor
import com.galravex.lib.network.urlhttp.Request
import com.galravex.lib.network.urlhttp.Response
import java.io.IOException
import java.net.HttpURLConnection

class StatisInterceptor : Interceptor {
    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val request: Request = chain.request()
        // Compares hosts only; scheme, port and path are not checked here.
        var isStatisticsUrl = request.httpUrl.host == HttpUrl.toHttpUrl(HttpConstant.statisticsUrl).host
        if (!isStatisticsUrl) {
            isStatisticsUrl = request.httpUrl.path.contains(SDKConstant.ALIYUN_LOGSTORE)
            if (!isStatisticsUrl) {
                return chain.proceed(request)
            }
        }
        var response: Response? = doRequest(chain, request)
        var retry = 0
        // 失败时切换到备用统计地址重试一次
        while ((response == null || response.code >= HttpURLConnection.HTTP_INTERNAL_ERROR)
            && retry < 1
        ) {
            val httpUrl = request.httpUrl
            val backupHttpUrl = HttpUrl.toHttpUrl(HttpConstant.statisticsBackUpUrl)
            // Rewrites the request's own httpUrl in place, so "/a/b" becomes "/aliyun/a/b" on the
            // backup scheme, host and port.
            request.httpUrl = httpUrl.newBuilder()
                .scheme(backupHttpUrl.scheme)
                .host(backupHttpUrl.host)
                .port(backupHttpUrl.port)
                .path("/aliyun" + request.httpUrl.path)
                .build()
            response = doRequest(chain, request)
            retry++
        }
        // A 5xx response from the backup is still returned. Only a missing response becomes an
        // IOException.
        return response ?: throw IOException()
    }
    private fun doRequest(chain: Interceptor.Chain, request: Request): Response? {
        var response: Response? = null
        try {
            response = chain.proceed(request)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return response
    }
}
