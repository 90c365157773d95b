package com.brimerio.ghy.bq.common.http.request;

/**
 * 获取任务的详细信息
 * 接口名称AppAgentService.getNewAgentInfo
 * 参数列表请求参数/货主     参数类型	参数名称         参数说明
 *                         String类型	 user_id
 *                         String类型   agent_id
 * 返回值
 */

public class GetNewAgentInfoRequest extends Request {

    @Override
    public String getMethodIdentifier() {
        return "AppAgentService.getNewAgentInfo";
    }

    /**
     * Both ids are sent as strings.
     */
    public GetNewAgentInfoRequest(String user_id,String agent_id) {
        put("user_id", user_id);
        put("agent_id", agent_id);
    }
}
