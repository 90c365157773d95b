/*
 * Reports the fixed product identifier "crashAnalysis" by overriding getProductId of
 * ExpressRouteStatusVO.
 */
package crash.report;

import androidx.annotation.NonNull;

import upload.ExpressRouteStatusVO;

public class CrashAnalysisProduct extends ExpressRouteStatusVO {

    @NonNull
    @Override
    public String getProductId() {
        return "crashAnalysis";
    }

}
