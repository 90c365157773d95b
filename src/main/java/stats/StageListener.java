/*
 * Callbacks for stage events with time and error code, uuid-keyed parameter maps, and business
 * names.
 */
package stats;

import java.util.HashMap;

public interface StageListener {
    void onStage(String stage,String eventTime,long errCode);
    void pub(String uuid, HashMap<String,String > params);
    void setMainBiz(String mainBiz,String subBiz);
    void onBizDataReadyStage();
    void pubAB(String uuid, HashMap<String, String> params);
}
