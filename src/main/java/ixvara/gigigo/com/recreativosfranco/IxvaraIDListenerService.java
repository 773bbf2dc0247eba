package ixvara.gigigo.com.recreativosfranco;

import com.google.android.gms.iid.InstanceIDListenerService;

/**
 * The refresh callback is left empty, so a new token is picked up only when MainActivity fetches
 * one again in onCreate.
 */
public class IxvaraIDListenerService extends InstanceIDListenerService {

    /**
     * Called if InstanceID token is updated. This may occur if the security of
     * the previous token had been compromised. Note that this is called when the InstanceID token
     * is initially generated so this is where you would retrieve the token.
     */
    @Override
    public void onTokenRefresh() {



    }
}
