/*
 * Passes the context and a fixed 0 to BaseNetwork and adds only a log tag.
 */
package network.anet;

import android.content.Context;

import transport.BaseNetwork;

public class HttpNetwork extends BaseNetwork {
  public static final String TAG = "anet.HttpNetwork";

  public HttpNetwork(Context context) {
    super(context, 0);
  }
}
